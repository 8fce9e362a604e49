/*
 * Compresses a mesh of positions, texture coordinates and indices into bytes through a native
 * call; the three-argument overload uses 14 quantization bits for both positions and texture
 * coordinates.
 */
package com.elnorix.ixtefen;

public class DracoEncoder {
    static final int DEFAULT_POSITION_BITS = 14;
    static final int DEFAULT_UV_BITS = 14;

    public static byte[] encode(float[] positions, float[] uvs, int[] indices) {
        return encode(positions, uvs, indices, DEFAULT_POSITION_BITS, DEFAULT_UV_BITS);
    }

    public static byte[] encode(float[] positions, float[] uvs, int[] indices, int quantizationBitsPosition, int quantizationBitsUv) {
        return DracoUtilsJni.encodeMesh(positions, uvs, indices, quantizationBitsPosition, quantizationBitsUv);
    }
}
