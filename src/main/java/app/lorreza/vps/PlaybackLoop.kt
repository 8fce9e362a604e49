/*
 * Shows a PlaybackView's frames one per pass, wrapping to frame 0 after the last, until the scope
 * ends or the view's playing flag is cleared.
 */
package app.lorreza.vps

import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class PlaybackLoop(
    private val scope: CoroutineScope,
    private val playbackView: PlaybackView,
    private val frameDirectory: File,
) {
    suspend fun run() {
        while (scope.isActive && playbackView.playing) {
            playbackView.loadFrame(frameDirectory, playbackView.frameIndex)
            playbackView.frameIndex = (playbackView.frameIndex + 1) % playbackView.frameCount
            delay(33) // ~30 FPS
        }
    }
}
