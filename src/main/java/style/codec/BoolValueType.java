/*
 * Value type that adds no behaviour and passes all five constructor arguments unchanged to
 * core.BaseValueType.
 */
package style.codec;

public final class BoolValueType extends core.BaseValueType {
    public BoolValueType(org.capnproto.SegmentBuilder parent, int property, int support, int positions, short type) {
        super(parent, property, support, positions, type);
    }
}
