/*
 * A final subclass of core.BaseValueType that adds nothing: its one constructor hands every
 * argument straight to the base.
 */
package container;

public final class ContainerValueType extends core.BaseValueType {
    public ContainerValueType(org.capnproto.SegmentBuilder parent, int property, int support, int positions, short type) {
        super(parent, property, support, positions, type);
    }
}
