/*
 * Holds the mutable voxel size that MeshSimplifier passes to native vertex clustering; the
 * no-argument constructor uses 0.01.
 */
package com.elnorix.ixtefen;

public class VertexClusteringOptions {
    private double voxelSize;

    public VertexClusteringOptions(double voxelSize) {
        this.voxelSize = voxelSize;
    }

    public double getVoxelSize() {
        return this.voxelSize;
    }

    public void setVoxelSize(double voxelSize) {
        this.voxelSize = voxelSize;
    }

    public VertexClusteringOptions() {
        this(0.01d);
    }
}
