/*
 * A final subclass of core.BaseListType that adds nothing: its one constructor hands every
 * argument straight to the base.
 */
package composite;

public final class CompositeListType extends core.BaseListType {
    public CompositeListType(org.capnproto.SegmentReader parent, int property, int support, int positions, short type, int size) {
        super(parent, property, support, positions, type, size);
    }
}
