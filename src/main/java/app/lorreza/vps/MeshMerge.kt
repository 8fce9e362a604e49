package app.lorreza.vps

import com.elnorix.nsdk.MeshData

/** One mesh of all these meshes' vertices and triangles; normals are kept when every mesh has them. */
fun Collection<MeshData>.merge(): MeshData {
    val vertices = FloatArray(sumOf { it.vertices.size })
    val indices = IntArray(sumOf { it.indices.size })
    val normals = if (all { it.normals != null }) FloatArray(vertices.size) else null
    var vertexOffset = 0
    var indexOffset = 0
    for (mesh in this) {
        mesh.vertices.copyInto(vertices, vertexOffset)
        normals?.let { mesh.normals!!.copyInto(it, vertexOffset) }
        mesh.indices.forEachIndexed { i, index -> indices[indexOffset + i] = index + vertexOffset / 3 }
        vertexOffset += mesh.vertices.size
        indexOffset += mesh.indices.size
    }
    return MeshData(vertices, null, indices, normals)
}
