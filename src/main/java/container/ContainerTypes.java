package container;

/**
 * Struct sizes of the app's native messages that TypeDispatcher builds and no caller in this build fills: each is
 * an empty struct (no data words, no pointers) until a caller writes a field.
 */
public abstract class ContainerTypes {
    public static final org.capnproto.StructSize CONTAINER = new org.capnproto.StructSize((short) 0, (short) 0);
    public static final org.capnproto.StructSize TUPLE = new org.capnproto.StructSize((short) 0, (short) 0);
    public static final org.capnproto.StructSize OBJECT = new org.capnproto.StructSize((short) 0, (short) 0);
    public static final org.capnproto.StructSize PLAIN = new org.capnproto.StructSize((short) 0, (short) 0);
    public static final org.capnproto.StructSize ARRAY = new org.capnproto.StructSize((short) 0, (short) 0);
    public static final org.capnproto.StructSize RECORD = new org.capnproto.StructSize((short) 0, (short) 0);
    public static final org.capnproto.StructSize MAP = new org.capnproto.StructSize((short) 0, (short) 0);
    public static final org.capnproto.StructSize SET = new org.capnproto.StructSize((short) 0, (short) 0);
    public static final org.capnproto.StructSize SIMPLE = new org.capnproto.StructSize((short) 0, (short) 0);
    public static final org.capnproto.StructSize BASIC = new org.capnproto.StructSize((short) 0, (short) 0);
    public static final org.capnproto.StructSize WRAPPER = new org.capnproto.StructSize((short) 0, (short) 0);
}
