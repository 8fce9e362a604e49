/*
 * Pairs a LongArray of ids with a ByteArray called updated.
 */
package com.elnorix.nsdk

data class MeshingUpdateInfo(
    val ids: LongArray,
    val updated: ByteArray,
)
