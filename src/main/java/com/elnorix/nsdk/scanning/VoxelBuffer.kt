/*
 * Holds voxel data as parallel arrays plus a voxel size, and makes equality and hashing compare
 * array contents.
 */
package com.elnorix.nsdk.scanning

data class VoxelBuffer(
    val positions: FloatArray,
    val colors: ByteArray,
    val normals: FloatArray,
    val voxelSize: Float
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as VoxelBuffer

        // A data class's generated equals compares arrays by reference, so this compares them
        // element by element.
        if (!positions.contentEquals(other.positions)) return false
        if (!colors.contentEquals(other.colors)) return false
        if (!normals.contentEquals(other.normals)) return false
        if (voxelSize != other.voxelSize) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashes the same four fields that equals checks, so equal buffers hash equally.
        var result = positions.contentHashCode()
        result = 31 * result + colors.contentHashCode()
        result = 31 * result + normals.contentHashCode()
        result = 31 * result + voxelSize.hashCode()
        return result
    }
}
