/*
 * Declares the native vertex-clustering call that MeshSimplifier forwards to.
 */
package com.elnorix.ixtefen;

public class MeshSimplifierJni {
    public static native boolean simplifyMeshWithVertexClustering(float[] vertices, int[] faces, double voxelSize, long nativeOutputHandle);
}
