package com.elnorix.nsdk.sites

/**
 * A data model representing information about an asset,
 * including its type and status.
 */
data class AssetInfo(
    val id: String,
    val siteId: String,
    val name: String,
    val description: String?,
    val assetType: AssetType,
    val assetStatus: AssetStatusType,
    val deployment: AssetDeploymentType,
    val typedData: TypedAssetData,
    val pipelineJobId: String?,
    val pipelineJobStatus: AssetPipelineJobStatus,
    val sourceScanIds: List<String>,
) {
    /**
     * Returns the mesh data if this asset is a mesh asset.
     * @return The asset mesh data, or `null` if not a mesh asset.
     */
    fun getMeshData(): AssetMeshData? {
        return (typedData as? TypedAssetData.Mesh)?.data
    }

    /**
     * Returns the splat data if this asset is a splat asset.
     * @return The asset splat data, or `null` if not a splat asset.
     */
    fun getSplatData(): AssetSplatData? {
        return (typedData as? TypedAssetData.Splat)?.data
    }

    /**
     * Returns the VPS data if this asset is a VPS asset.
     * @return The asset VPS data, or `null` if not a VPS asset.
     */
    fun getVpsData(): AssetVpsData? {
        return (typedData as? TypedAssetData.Vps)?.data
    }

    override fun toString(): String = buildString {
        append("Asset\n")
        append("- ID: $id\n")
        append("- Name: $name\n")
        append("- Type: $assetType\n")
        append("- Status: $assetStatus\n")
        append("- Site ID: $siteId\n")
        description?.let { append("- Description: $it\n") }
        if (deployment != AssetDeploymentType.UNSPECIFIED) {
            append("- Deployment: $deployment\n")
        }
        pipelineJobId?.let { append("- Pipeline Job ID: $it\n") }
        if (pipelineJobStatus != AssetPipelineJobStatus.UNSPECIFIED) {
            append("- Pipeline Status: $pipelineJobStatus\n")
        }
        if (sourceScanIds.isNotEmpty()) {
            append("- Source Scan IDs: ${sourceScanIds.joinToString(", ")}\n")
        }
        when (typedData) {
            is TypedAssetData.Mesh -> append("- ${typedData.data}")
            is TypedAssetData.Splat -> append("- ${typedData.data}")
            is TypedAssetData.Vps -> append("- ${typedData.data}")
            is TypedAssetData.None -> {}
        }
    }
}
