/*
 * A final subclass of core.BaseValueType that adds nothing: its one constructor hands every
 * argument straight to the base.
 */
package composite;

public final class CompositeValueType extends core.BaseValueType {
    public CompositeValueType(org.capnproto.SegmentBuilder parent, int property, int support, int positions, short type) {
        super(parent, property, support, positions, type);
    }
}
