package composite;

/**
 * Struct sizes of the app's native messages that TypeDispatcher builds and no caller in this build fills: each is
 * an empty struct (no data words, no pointers) until a caller writes a field.
 */
public abstract class CompositeTypes {
    public static final org.capnproto.StructSize COMPOSITE = new org.capnproto.StructSize((short) 0, (short) 0);
    public static final org.capnproto.StructSize COMPOSITE_LIST = new org.capnproto.StructSize((short) 0, (short) 0);
    public static final org.capnproto.StructSize STRUCT = new org.capnproto.StructSize((short) 0, (short) 0);
    public static final org.capnproto.StructSize UNION = new org.capnproto.StructSize((short) 0, (short) 0);
    public static final org.capnproto.StructSize VARIANT = new org.capnproto.StructSize((short) 0, (short) 0);
    public static final org.capnproto.StructSize SEQUENCE = new org.capnproto.StructSize((short) 0, (short) 0);
}
