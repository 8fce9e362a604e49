/*
 * Holds an asset's VPS anchor payload and formats it for display.
 */
package com.elnorix.nsdk.sites

/**
 * Contains VPS data of an asset.
 */
data class AssetVpsData(
  val anchorPayload: String,
) {
  override fun toString(): String = buildString {
    append("VpsData:\n")

    append("  - Anchor Payload: ")
    // A 60-character payload prints its first 50 characters and then "..."; one of 50 or fewer
    // characters prints whole.
    if (anchorPayload.length > 50) {
      append(anchorPayload.take(50))
      append("...")
    } else {
      append(anchorPayload)
    }
    append('\n')
  }
}
