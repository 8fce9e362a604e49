package com.elnorix.nsdk.sites

/**
 * A data model representing metadata about a splat asset.
 *
 * @property rootNodeId The ID of the root node of the splat.
 */
data class AssetSplatData(
    val rootNodeId: String,
) {
    override fun toString(): String = "SplatData:\n  - Root Node ID: $rootNodeId\n"
}
