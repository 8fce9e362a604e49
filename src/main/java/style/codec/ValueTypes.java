/*
 * Declares shared Cap'n Proto struct sizes and codec instances for dispatch codes 0–3. Each
 * StructSize gives data words and then pointers; for example, INT_TYPE has four and one. Code 3
 * has no plain dispatcher field: its TypeDispatcher is reachable only through the
 * StructList.Factory in CUSTOM_CODEC.
 */
package style.codec;

public abstract class ValueTypes {
    public static final org.capnproto.StructSize BYTE_TYPE = new org.capnproto.StructSize((short) 3, (short) 0);
    public static final TypeDispatcher BYTE_CODEC = new TypeDispatcher(0);
    public static final org.capnproto.StructSize SHORT_TYPE = new org.capnproto.StructSize((short) 1, (short) 0);
    public static final TypeDispatcher SHORT_CODEC = new TypeDispatcher(1);
    public static final org.capnproto.StructSize INT_TYPE = new org.capnproto.StructSize((short) 4, (short) 1);
    public static final TypeDispatcher INT_CODEC = new TypeDispatcher(2);
    public static final org.capnproto.StructSize LONG_TYPE = new org.capnproto.StructSize((short) 2, (short) 0);
    public static final org.capnproto.StructList.Factory CUSTOM_CODEC;

    static {
        TypeDispatcher dispatcher = new TypeDispatcher(3);
        CUSTOM_CODEC = new org.capnproto.StructList.Factory(dispatcher);
    }
}
