package com.elnorix.nsdk.playback

/**
 * Base class for loading recorded dataset playback frames.
 * Extend this to provide custom loading behavior for a
 * [PlaybackDatasetSource].
 *
 * @see PlaybackDatasetSource for the lower-level source interface
 * @see PlaybackDataset to load and use the dataset
 */
abstract class PlaybackDatasetLoader : PlaybackDatasetSource {

    /**
     * Loads all frames from this source into a new [PlaybackDataset],
     * using the default image decoder.
     */
    open fun loadDataset(): PlaybackDataset? = PlaybackDataset.loadFrom(this)

    /**
     * Loads all frames from this source into a new [PlaybackDataset] using a custom [imageDecoder].
     */
    open fun loadDataset(imageDecoder: ImageDecoder): PlaybackDataset? =
        PlaybackDataset.loadFrom(this, imageDecoder)
}
