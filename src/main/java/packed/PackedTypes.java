package packed;

/**
 * Struct sizes of the app's native messages that TypeDispatcher builds and no caller in this build fills: each is
 * an empty struct (no data words, no pointers) until a caller writes a field.
 */
public abstract class PackedTypes {
    public static final org.capnproto.StructSize LIST_TYPE = new org.capnproto.StructSize((short) 0, (short) 0);
    public static final org.capnproto.StructSize ARRAY_TYPE = new org.capnproto.StructSize((short) 0, (short) 0);
    public static final org.capnproto.StructSize VALUE_TYPE = new org.capnproto.StructSize((short) 0, (short) 0);
    public static final org.capnproto.StructSize NUMBER_TYPE = new org.capnproto.StructSize((short) 0, (short) 0);
    public static final org.capnproto.StructSize FLAG_TYPE = new org.capnproto.StructSize((short) 0, (short) 0);
    public static final org.capnproto.StructSize TEXT_TYPE = new org.capnproto.StructSize((short) 0, (short) 0);
}
