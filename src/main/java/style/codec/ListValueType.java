/*
 * List type that hands its reader, layout values and element count unchanged to core.BaseListType;
 * TypeDispatcher builds it only for code 0.
 */
package style.codec;

public final class ListValueType extends core.BaseListType {
    public ListValueType(org.capnproto.SegmentReader parent, int property, int support, int positions, short type, int size) {
        super(parent, property, support, positions, type, size);
    }
}
