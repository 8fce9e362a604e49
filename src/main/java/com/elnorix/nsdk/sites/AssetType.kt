/*
 * Maps integer codes to site asset kinds and gives each kind a readable label for printing.
 */
package com.elnorix.nsdk.sites

/**
 * Type of a site asset.
 */
enum class AssetType {
  UNSPECIFIED,
  MESH,
  SPLAT,
  VPS_INFO;

  override fun toString(): String = when (this) {
    UNSPECIFIED -> "Unspecified"
    MESH -> "Mesh"
    SPLAT -> "Splat"
    VPS_INFO -> "VPS Info"
  }

  companion object {
    @JvmStatic
    fun fromCValue(value: Int): AssetType = when (value) {
      // Codes 0 to 3 follow declaration order; any other code, such as 9, becomes UNSPECIFIED.
      0 -> UNSPECIFIED
      1 -> MESH
      2 -> SPLAT
      3 -> VPS_INFO
      else -> UNSPECIFIED
    }
  }
}
