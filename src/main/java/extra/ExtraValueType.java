/*
 * A final core.BaseValueType subclass adding nothing; its one constructor passes each argument to
 * the base.
 */
package extra;

public final class ExtraValueType extends core.BaseValueType {
    public ExtraValueType(org.capnproto.SegmentBuilder parent, int property, int support, int positions, short type) {
        super(parent, property, support, positions, type);
    }
}
