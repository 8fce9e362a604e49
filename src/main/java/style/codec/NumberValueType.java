/*
 * Value type that forwards every constructor argument unchanged to core.BaseValueType and defines
 * no members of its own.
 */
package style.codec;

public final class NumberValueType extends core.BaseValueType {
    public NumberValueType(org.capnproto.SegmentBuilder parent, int property, int support, int positions, short type) {
        super(parent, property, support, positions, type);
    }
}
