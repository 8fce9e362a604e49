/*
 * A Flutter platform view that plays back the image folder of one scan. It binds itself as the
 * PlaybackPreviewApi handler so Dart can resume playback, and unbinds it on dispose.
 */
package app.lorreza.vps

import android.content.Context
import android.util.Log
import android.view.View
import app.pigeon.PlaybackPreviewApi
import io.flutter.plugin.common.BinaryMessenger
import kotlinx.coroutines.cancel
import java.io.File

class ArdkPlaybackPreviewView(context: Context, creationParams: Map<String?, Any?>?, private val binaryMessenger: BinaryMessenger) :
    ArdkPreviewViewBase(context, creationParams, binaryMessenger), PlaybackPreviewApi {

    private val tag = "ArdkPlaybackPreviewView"
    private val playback: PlaybackView

    init {
        playback = PlaybackView(context)
        // Uses enterpriseDir and scanId from the base class, which are set before this init block
        // runs.
        playback.setupPlayback(File(enterpriseDir, "$scanId/img"))
        // Resumption requests from Dart reach resumePlayback on this instance.
        PlaybackPreviewApi.setUp(binaryMessenger, this)
    }

    override fun getView(): View {
        return playback
    }

    override fun dispose() {
        // Unbinding first means no API call reaches the view after playback stops.
        PlaybackPreviewApi.setUp(binaryMessenger, null)
        playback.stopPlayback()
        // PlaybackView has its own scope; super.dispose then cancels the base scope.
        playback.scope.cancel()
        super.dispose()
    }

    override fun resumePlayback() {
        playback.startPlayback()
        Log.d(tag, "Playback resumed via API")
    }
}
