/*
 * Serves playback dataset files from the app's bundled assets. Each loader resolves a name against
 * the configured subdirectory, opens it through the Context's AssetManager and reads the whole
 * file into memory. Any failure, such as a missing asset, comes back as null, so callers must
 * treat null as absent data.
 */
package com.elnorix.nsdk.playback

import android.content.Context

/**
 * Loads capture.json, image files, and depth blobs from an Android assets subtree.
 */
class AssetPlaybackDatasetLoader(
    private val context: Context,
    private val assetSubdirectory: String,
    private val captureJsonName: String = "capture.json"
) : PlaybackDatasetLoader() {

    override fun info(): String = "AssetPlaybackDatasetLoader: $assetSubdirectory"

    private fun pathInAssets(fileName: String): String {
        // An empty subdirectory means the assets root: "capture.json" is opened as-is, while with
        // "scan1" it becomes "scan1/capture.json".
        return if (assetSubdirectory.isEmpty()) fileName else "$assetSubdirectory/$fileName"
    }

    override fun loadCaptureJson(): ByteArray? {
        val path = pathInAssets(captureJsonName)
        return runCatching {
            // use closes the stream even if reading throws, and getOrNull turns any exception into
            // null.
            context.assets.open(path).use { it.readBytes() }
        }.getOrNull()
    }

    override fun loadImage(imageName: String): ByteArray? {
        val path = pathInAssets(imageName)
        return runCatching {
            context.assets.open(path).use { it.readBytes() }
        }.getOrNull()
    }

    override fun loadDepthData(depthFileName: String): ByteArray? {
        val path = pathInAssets(depthFileName)
        return runCatching {
            context.assets.open(path).use { it.readBytes() }
        }.getOrNull()
    }

    override fun loadDepthConfidence(confidenceFileName: String): ByteArray? {
        val path = pathInAssets(confidenceFileName)
        return runCatching {
            context.assets.open(path).use { it.readBytes() }
        }.getOrNull()
    }
}
