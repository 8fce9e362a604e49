package com.elnorix.nsdk

import com.google.ar.core.Anchor
import com.google.ar.core.Frame
import com.elnorix.nsdk.playback.PlaybackFrame

/**
 * Wrapper over [Frame] provided by ARCore SDK or [PlaybackFrame].
 *
 * [backing] allows access to the underlying data source.
 */
sealed class NsdkFrame {
    abstract val backing: Backing
    abstract val camera: NsdkCamera
    abstract val timestamp: Long
    abstract val updatedAnchors: Collection<Anchor>

    abstract fun hasDisplayGeometryChanged(): Boolean

    sealed class Backing {
        /**
         * The [Backing] of a [NsdkFrame] when it's backed by an ARCore [Frame]
         */
        data class Live(val frame: Frame): Backing()

        /**
         * The [Backing] of a [NsdkFrame] when it's backed by a [PlaybackFrame]
         */
        data class Playback(val frame: PlaybackFrame): Backing()
    }

    /**
     * The [NsdkFrame] implementation used during a live ARCore session
     */
    internal data class Live(val frame: Frame): NsdkFrame() {
        override val camera: NsdkCamera = NsdkCamera.Live(frame.camera)

        override val backing: Backing = Backing.Live(frame)

        override val timestamp: Long
            get() = frame.timestamp

        override val updatedAnchors: Collection<Anchor>
            get() = frame.updatedAnchors

        override fun hasDisplayGeometryChanged(): Boolean = frame.hasDisplayGeometryChanged()
    }

    /**
     * The [NsdkFrame] implementation used during an NSDK playback session
     */
    internal data class Playback(val frame: PlaybackFrame): NsdkFrame() {
        override val camera: NsdkCamera = NsdkCamera.Playback(frame.camera)

        override val backing: Backing = Backing.Playback(frame)

        // Playback timestamps are in seconds; convert to nanoseconds
        override val timestamp: Long
            get() = (frame.metadata.timestamp * 1_000_000_000).toLong()

        override val updatedAnchors: Collection<Anchor>
            get() = emptyList()

        override fun hasDisplayGeometryChanged(): Boolean = false
    }
}
