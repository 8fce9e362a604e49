/*
 * A final core.BaseListType subclass adding nothing; its one constructor passes each argument to
 * the base.
 */
package packed;

public final class PackedList extends core.BaseListType {
    public PackedList(org.capnproto.SegmentReader parent, int property, int support, int positions, short type, int size) {
        super(parent, property, support, positions, type, size);
    }
}
