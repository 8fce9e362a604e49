/*
 * A final core.BaseValueType subclass adding nothing; its one constructor passes each argument to
 * the base.
 */
package packed;

public final class PackedText extends core.BaseValueType {
    public PackedText(org.capnproto.SegmentBuilder parent, int property, int support, int positions, short type) {
        super(parent, property, support, positions, type);
    }
}
