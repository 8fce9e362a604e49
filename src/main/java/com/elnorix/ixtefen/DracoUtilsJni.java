/*
 * Declares the native methods that encode a mesh into bytes and decode bytes into an object array.
 */
package com.elnorix.ixtefen;

public class DracoUtilsJni {
    public static native Object[] decodeMesh(byte[] data);

    public static native byte[] encodeMesh(float[] positions, float[] uvs, int[] indices, int positionBits, int uvBits);
}
