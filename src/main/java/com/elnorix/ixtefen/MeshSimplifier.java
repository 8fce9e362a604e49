/*
 * Simplifies a mesh by vertex clustering in native code, passing the options' voxel size and the
 * output MultiArray's native handle as the destination.
 */
package com.elnorix.ixtefen;

public class MeshSimplifier {
    public static boolean simplify(float[] vertices, int[] faces, VertexClusteringOptions options, MultiArray output) {
        return MeshSimplifierJni.simplifyMeshWithVertexClustering(vertices, faces, options.getVoxelSize(), output.getNativeHandle());
    }
}
