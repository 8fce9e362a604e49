/*
 * List type over a SegmentReader that forwards its four layout values and size unchanged to
 * core.BaseListType.
 */
package style.codec;

public final class CollectionValueType extends core.BaseListType {
    public CollectionValueType(org.capnproto.SegmentReader parent, int property, int support, int positions, short type, int size) {
        super(parent, property, support, positions, type, size);
    }
}
