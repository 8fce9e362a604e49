/*
 * A final core.BaseValueType subclass adding nothing; its one constructor passes each argument to
 * the base.
 */
package composite;

public final class VariantType extends core.BaseValueType {
    public VariantType(org.capnproto.SegmentBuilder parent, int property, int support, int positions, short type) {
        super(parent, property, support, positions, type);
    }
}
