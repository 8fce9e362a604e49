package com.elnorix.nsdk.playback

/**
 * Errors that can occur when accessing frames from a [PlaybackDataset].
 */
sealed class PlaybackDatasetError : Exception() {

    /** The requested frame index is out of the dataset range. */
    data class IndexOutOfBounds(
        val index: Int,
        val count: Int,
    ) : PlaybackDatasetError() {
        override val message: String
            get() = "Frame index $index is out of bounds (dataset has $count frame(s))."
    }

    /** The image of a frame could not be loaded, or the frame has no image filename. */
    data class ImageLoadFailed(
        val frameIndex: Int,
        val imageName: String,
    ) : PlaybackDatasetError() {
        override val message: String
            get() = if (imageName.isEmpty() || imageName == "unknown") {
                "Frame $frameIndex has no image filename in capture JSON (frame metadata missing 'image' field)."
            } else {
                "Failed to load image '$imageName' for frame $frameIndex (file not found or unreadable)."
            }
    }
}
