/*
 * Value type that adds nothing to core.BaseValueType; TypeDispatcher uses it as the value type for
 * many codes.
 */
package style.codec;

public final class ScalarValueType extends core.BaseValueType {
    public ScalarValueType(org.capnproto.SegmentBuilder parent, int property, int support, int positions, short type) {
        super(parent, property, support, positions, type);
    }
}
