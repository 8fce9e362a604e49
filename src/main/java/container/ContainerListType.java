/*
 * A final subclass of core.BaseListType that adds nothing: its one constructor hands every
 * argument straight to the base.
 */
package container;

public final class ContainerListType extends core.BaseListType {
    public ContainerListType(org.capnproto.SegmentReader parent, int property, int support, int positions, short type, int size) {
        super(parent, property, support, positions, type, size);
    }
}
