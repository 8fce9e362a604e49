/*
 * Pairs a mesh with raw image bytes and a float-array transform, all reassignable.
 */
package com.elnorix.nsdk

data class MeshDownloaderData(
    var meshData: MeshData,
    var imageData: ByteArray,
    var transform: FloatArray
)
