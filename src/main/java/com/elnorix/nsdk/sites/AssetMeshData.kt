package com.elnorix.nsdk.sites

/**
 * A data model representing metadata about a mesh asset.
 *
 * @property rootNodeId The ID of the root node of the mesh.
 * @property nodeIds All node IDs in the mesh tree.
 * @property meshCoverage The total surface area of the mesh in square meters.
 */
data class AssetMeshData(
    val rootNodeId: String,
    val nodeIds: List<String>,
    val meshCoverage: Double,
) {
    override fun toString(): String = buildString {
        append("MeshData:\n")
        append("  - Root Node ID: $rootNodeId\n")
        append("  - Mesh Coverage: $meshCoverage m\u00b2\n")
        if (nodeIds.isNotEmpty()) {
            val preview = nodeIds.take(3).joinToString(", ")
            val suffix = if (nodeIds.size > 3) "..." else ""
            append("  - Node IDs (${nodeIds.size}): $preview$suffix\n")
        }
    }
}
