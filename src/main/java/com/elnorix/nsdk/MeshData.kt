/*
 * Holds one mesh as float vertex data, optional UVs and normals, and integer indices.
 */
package com.elnorix.nsdk

data class MeshData(
    val vertices: FloatArray,
    val uvs: FloatArray?,
    val indices: IntArray,
    val normals: FloatArray?
)
