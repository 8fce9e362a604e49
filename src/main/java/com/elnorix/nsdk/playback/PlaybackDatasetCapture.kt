/*
 * Decodes capture.json bytes into a CaptureRoot with one lenient shared Json setup, then rejects
 * payloads whose required fields or frame list are empty. Every failure is logged and turned into
 * null, so loadFrom can treat bad input like a missing file.
 */
package com.elnorix.nsdk.playback

import android.util.Log
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

private val captureJson = Json {
    // Extra keys in the capture JSON are skipped instead of failing the decode.
    ignoreUnknownKeys = true
    coerceInputValues = true
}


/** Decodes capture.json from in-memory bytes. Returns null on parse failure or missing required fields. */
internal fun decodeCaptureFromBytes(jsonBytes: ByteArray): CaptureRoot? {
    return try {
        val jsonString = jsonBytes.toString(Charsets.UTF_8)
        val root = captureJson.decodeFromString(CaptureRoot.serializer(), jsonString)
        // Decoding alone does not reject empty values, so each required field is checked here.
        if (root.formatVersion.isEmpty() || root.uuid.isEmpty() || root.coordinates.isEmpty() ||
            root.imageFormat.isEmpty() || root.model.isEmpty() || root.manufacturer.isEmpty() ||
            root.app.isEmpty() || root.resolution.isEmpty() || root.frames.isEmpty()
        ) {
            Log.e(
                "PlaybackDataset",
                "Capture JSON is missing required fields (frames=${root.frames.size}, uuid=${root.uuid})",
            )
            return null
        }
        root
    } catch (e: SerializationException) {
        // Only SerializationException is caught; any other exception propagates to the caller.
        Log.e("PlaybackDataset", "Failed to parse capture JSON: ${e.message}")
        null
    }
}
