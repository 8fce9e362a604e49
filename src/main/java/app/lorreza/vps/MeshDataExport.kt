package app.lorreza.vps

import android.util.Log
import com.elnorix.ixtefen.MultiArray
import com.elnorix.nsdk.MeshData
import java.io.File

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

/** Writes the mesh to [outputPath]/mesh.mar, a packed mesh: its vertices, then its triangle indices. */
fun MeshData.exportMesh(outputPath: String) {
    val file = File(outputPath, "mesh.mar")
    MultiArray().use { file.writeBytes(it.append(vertices).append(indices).serialized()) }
    Log.i("ARDK", "Mesh saved to: ${file.absolutePath}")
}
