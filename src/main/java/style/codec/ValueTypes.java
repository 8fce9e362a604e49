package style.codec;

public abstract class ValueTypes {
    public static final packed.PackedType BYTE_TYPE = new packed.PackedType((short) 3, (short) 0);
    public static final TypeDispatcher BYTE_CODEC = new TypeDispatcher(0);
    public static final packed.PackedType SHORT_TYPE = new packed.PackedType((short) 1, (short) 0);
    public static final TypeDispatcher SHORT_CODEC = new TypeDispatcher(1);
    public static final packed.PackedType INT_TYPE = new packed.PackedType((short) 4, (short) 1);
    public static final TypeDispatcher INT_CODEC = new TypeDispatcher(2);
    public static final packed.PackedType LONG_TYPE = new packed.PackedType((short) 2, (short) 0);
    public static final core.WrappedTracker CUSTOM_CODEC;

    static {
        TypeDispatcher dispatcher = new TypeDispatcher(3);
        CUSTOM_CODEC = new core.WrappedTracker(dispatcher);
    }
}
