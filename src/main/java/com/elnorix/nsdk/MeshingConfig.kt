/*
 * Holds mutable meshing settings; every field defaults to zero or false, except
 * disableMeshDecimation, which defaults to true.
 */
package com.elnorix.nsdk

/**
 * The allowlist and the blocklist each pair an enable flag with a packed UInt value.
 */
class MeshingConfig(
    var frameRate: UInt = 0u,
    var fuseKeyframesOnly: Boolean = false,
    var maximumIntegrationDistance: Float = 0f,
    var voxelSize: Float = 0f,
    var enableDistanceBasedVolumetricCleanup: Boolean = false,
    var numVoxelLevels: Int = 0,
    var meshBlockSize: Float = 0f,
    var meshCullingDistance: Float = 0f,
    var disableMeshDecimation: Boolean = true,
    var filterMeshWithSemantics: Boolean = false,
    var enableAllowlist: Boolean = false,
    var packedAllowlist: UInt = 0u,
    var enableBlocklist: Boolean = false,
    var packedBlocklist: UInt = 0u
)
