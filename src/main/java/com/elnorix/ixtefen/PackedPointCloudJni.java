/*
 * Declares the native operations behind PackedPointCloud: building it from point buffers or
 * serialized bytes, destroying it by handle, reading positions, colors, normals, origin, block
 * size and counts, checking bytes and serializing. Handle-taking calls expect a live handle from
 * one of the two create methods.
 */
package com.elnorix.ixtefen;

public class PackedPointCloudJni {
    public static native long createFromData(byte[] data);

    public static native long createFromPointCloud(float[] positions, byte[] colors, float[] normals, float blockSize);

    public static native void destroy(long nativeHandle);

    public static native int getBlockCount(long nativeHandle);

    public static native float getBlockSize(long nativeHandle);

    public static native byte[] getColors(long nativeHandle);

    public static native float[] getNormals(long nativeHandle);

    public static native float[] getOrigin(long nativeHandle);

    public static native int getPointCount(long nativeHandle);

    public static native float[] getPositions(long nativeHandle);

    public static native boolean hasNormals(long nativeHandle);

    public static native boolean isPackedPointCloud(byte[] data);

    public static native byte[] serialized(long nativeHandle);
}
