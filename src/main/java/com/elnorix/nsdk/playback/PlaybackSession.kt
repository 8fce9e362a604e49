package com.elnorix.nsdk.playback

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * Session handle for play/pause/dispose and optional per-frame listener.
 *
 * [play] runs a background thread and invokes [onFrameListener] for each [PlaybackFrame].
 * Call [dispose] when done.
 */
class PlaybackSession internal constructor(
    private val dataset: PlaybackDataset,
) {
    private val currentIndex = AtomicInteger(0)
    private val playing = AtomicBoolean(false)
    @Volatile
    private var onFrameListener: ((PlaybackFrame) -> Unit)? = null
    /** Most recently decoded frame from [play]'s loop. */
    @Volatile
    private var lastDeliveredFrame: PlaybackFrame? = null
    private var worker: Thread? = null

    fun play() {
        if (!playing.compareAndSet(false, true)) return
        if (dataset.frameCount == 0) {
            playing.set(false)
            return
        }
        val dtMs = (dataset.frameInterval * 1000).toLong()
        worker =
            Thread {
                while (playing.get()) {
                    val loopStartMs = System.currentTimeMillis()
                    val idx = currentIndex.get()
                    try {
                        val frame = dataset.getPlaybackFrameAtIndex(idx)
                        lastDeliveredFrame = frame
                        onFrameListener?.invoke(frame)
                    } catch (_: PlaybackDatasetError.IndexOutOfBounds) {
                        playing.set(false)
                        break
                    }
                    val elapsed = System.currentTimeMillis() - loopStartMs
                    // A frame that took at least a full interval is followed by a full-interval sleep.
                    val sleep = if (elapsed >= dtMs) dtMs else dtMs - elapsed
                    currentIndex.set((idx + 1) % dataset.frameCount)
                    if (sleep > 0 && playing.get()) {
                        try {
                            Thread.sleep(sleep)
                        } catch (_: InterruptedException) {
                            Thread.currentThread().interrupt()
                            break
                        }
                    }
                }
            }
        worker!!.isDaemon = true
        worker!!.start()
    }

    /**
     * Pause playback. Does not move the playback head; resume continues from where it left off.
     */
    fun pause() {
        playing.set(false)
        worker?.interrupt()
        worker = null
    }

    /** Move playhead to the start so a later [play] plays from the first frame. */
    fun seekToStart() {
        currentIndex.set(0)
    }

    fun isPlaying(): Boolean = playing.get()

    fun currentFrameIndex(): Int = currentIndex.get()

    /**
     * Most recently decoded [PlaybackFrame] from [play]'s loop, or null if none yet.
     */
    fun currentPlaybackFrame(): PlaybackFrame? = lastDeliveredFrame

    fun setOnFrameListener(callback: (PlaybackFrame) -> Unit) {
        onFrameListener = callback
    }

    fun clearOnFrameListener() {
        onFrameListener = null
    }

    fun dispose() {
        playing.set(false)
        worker?.interrupt()
        worker = null
        lastDeliveredFrame = null
        onFrameListener = null
    }

    fun hasDepth(): Boolean = dataset.hasDepth()
}
