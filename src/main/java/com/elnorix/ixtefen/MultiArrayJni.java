/*
 * Declares the native operations behind MultiArray: creating and destroying a list identified by a
 * long handle, appending typed buffers or strings, reading items by index, listing type codes,
 * counting, validating raw bytes and serializing. Each handle-taking call expects a live handle
 * from createEmpty or createFromData, not one already passed to destroy.
 */
package com.elnorix.ixtefen;

public class MultiArrayJni {
    public static native void appendByte(long nativeHandle, byte[] buffer);

    public static native void appendFloat(long nativeHandle, float[] buffer);

    public static native void appendInt(long nativeHandle, int[] buffer);

    public static native void appendString(long nativeHandle, String value);

    public static native int count(long nativeHandle);

    public static native long createEmpty();

    public static native long createFromData(byte[] data);

    public static native int[] dataTypes(long nativeHandle);

    public static native void destroy(long nativeHandle);

    public static native byte[] getByteBuffer(long nativeHandle, int index);

    public static native float[] getFloatBuffer(long nativeHandle, int index);

    public static native int[] getIntBuffer(long nativeHandle, int index);

    public static native String getString(long nativeHandle, int index);

    public static native boolean isMultiArray(byte[] data);

    public static native byte[] serialized(long nativeHandle);
}
