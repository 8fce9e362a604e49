package com.elnorix.nsdk.sites

/**
 * Typed metadata for the asset's primary geometry.
 * [None] when the asset has no typed data.
 */
sealed class TypedAssetData {
    /** Mesh-specific typed data. */
    data class Mesh(val data: AssetMeshData) : TypedAssetData()

    /** Splat-specific typed data. */
    data class Splat(val data: AssetSplatData) : TypedAssetData()

    /** VPS asset data. */
    data class Vps(val data: AssetVpsData) : TypedAssetData()

    /** No typed data. */
    object None : TypedAssetData()

    override fun toString(): String {
        return when (this) {
            is Mesh -> data.toString()
            is Splat -> data.toString()
            is Vps -> data.toString()
            is None -> "No typed data"
        }
    }
}
