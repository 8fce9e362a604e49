package app.lorreza.vps

import android.util.Log

suspend fun ScanController.saveMesh(outputPath: String) {
    if (meshDataById.isEmpty()) {
        Log.w("ARDK", "No mesh data available to save")
        return
    }
    // Combine all mesh data into a single MeshData object
    val combinedMeshData = meshDataById.values.merge()
    Log.i("ARDK", "Combined mesh - Vertices: ${combinedMeshData.vertices.size}, Indices: ${combinedMeshData.indices.size}")

    // Save the combined mesh
    combinedMeshData.saveMesh(outputPath)
}
