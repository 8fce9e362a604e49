/*
 * A final core.BaseListType subclass adding nothing; its one constructor passes each argument to
 * the base.
 */
package container;

public final class TupleType extends core.BaseListType {
    public TupleType(org.capnproto.SegmentReader parent, int property, int support, int positions, short type, int size) {
        super(parent, property, support, positions, type, size);
    }
}
