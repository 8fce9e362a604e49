/*
 * Builder struct whose constructor only passes its arguments to core.BaseValueType.
 */
package special;

public final class FallbackValueType extends core.BaseValueType {
    public FallbackValueType(org.capnproto.SegmentBuilder parent, int property, int support, int positions, short type) {
        super(parent, property, support, positions, type);
    }
}
