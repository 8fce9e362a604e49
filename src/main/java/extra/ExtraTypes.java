package extra;

/**
 * Struct sizes of the app's native messages that TypeDispatcher builds and no caller in this build fills: each is
 * an empty struct (no data words, no pointers) until a caller writes a field.
 */
public abstract class ExtraTypes {
    public static final org.capnproto.StructSize EXTRA = new org.capnproto.StructSize((short) 0, (short) 0);
}
