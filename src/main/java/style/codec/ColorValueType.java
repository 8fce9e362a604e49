/*
 * Value type that passes its builder and four layout values straight to core.BaseValueType, adding
 * nothing else.
 */
package style.codec;

public final class ColorValueType extends core.BaseValueType {
    public ColorValueType(org.capnproto.SegmentBuilder parent, int property, int support, int positions, short type) {
        super(parent, property, support, positions, type);
    }
}
