/*
 * A final core.BaseValueType subclass adding nothing; its one constructor passes each argument to
 * the base.
 */
package container;

public final class ArrayValueType extends core.BaseValueType {
    public ArrayValueType(org.capnproto.SegmentBuilder parent, int property, int support, int positions, short type) {
        super(parent, property, support, positions, type);
    }
}
