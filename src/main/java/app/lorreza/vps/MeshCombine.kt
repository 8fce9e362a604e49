package app.lorreza.vps

import android.opengl.Matrix
import com.elnorix.ixtefen.MultiArray
import com.elnorix.nsdk.MeshData
import java.io.File

/** One mesh of [meshes], each moved by its column-major 4x4 matrix in [transforms]. */
fun combineMeshes(meshes: List<MeshData>, transforms: List<FloatArray>): MeshData {
    val vertices = FloatArray(meshes.sumOf { it.vertices.size })
    val indices = IntArray(meshes.sumOf { it.indices.size })
    val point = FloatArray(4)
    var vertexOffset = 0
    var indexOffset = 0
    meshes.forEachIndexed { m, mesh ->
        for (v in 0 until mesh.vertices.size / 3) {
            Matrix.multiplyMV(point, 0, transforms[m], 0, floatArrayOf(mesh.vertices[3 * v], mesh.vertices[3 * v + 1], mesh.vertices[3 * v + 2], 1f), 0)
            point.copyInto(vertices, vertexOffset + 3 * v, 0, 3)
        }
        mesh.indices.forEachIndexed { i, index -> indices[indexOffset + i] = index + vertexOffset / 3 }
        vertexOffset += mesh.vertices.size
        indexOffset += mesh.indices.size
    }
    return MeshData(vertices, null, indices, null)
}

/** Writes the mesh to [outputPath]/mesh.mar, a packed mesh: its vertices, then its triangle indices. */
fun MeshData.saveMesh(outputPath: String) {
    MultiArray().use { File(outputPath, "mesh.mar").writeBytes(it.append(vertices).append(indices).serialized()) }
}
