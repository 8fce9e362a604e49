package style.codec;

public final class NumberValueType extends core.BaseValueType {
    public NumberValueType(core.ValueParent parent, int property, int support, int positions, short type) {
        super(parent, property, support, positions, type);
    }
}
