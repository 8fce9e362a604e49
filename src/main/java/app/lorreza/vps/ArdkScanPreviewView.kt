/*
 * A platform view that loads one scan's preview.ptz file into a ModelView. It loads the file in a
 * coroutine on the main scope and sets a white background on success.
 */
package app.lorreza.vps

import android.content.Context
import android.util.Log
import android.view.View
import app.modelview.ModelView
import io.flutter.plugin.common.BinaryMessenger
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileInputStream
import java.nio.Buffer
import java.nio.ByteBuffer

class ArdkScanPreviewView(context: Context, creationParams: Map<String?, Any?>?, binaryMessenger: BinaryMessenger) :
    ArdkPreviewViewBase(context, creationParams, binaryMessenger) {

    private val tag = "ArdkScanPreviewView"
    private val renderer: ModelView
    private val previewFile: File

    init {
        renderer = ModelView(context)

        // Dispatchers.Main always dispatches. When init runs on the main thread, the body starts
        // only after the constructor returns. By then previewFile is assigned.
        scope.launch {
            try {
                // Read the PTZ file into a ByteBuffer
                val byteBuffer = FileInputStream(previewFile).use { fis ->
                    fis.channel.run {
                        // Sizes the direct buffer from the file length and fills it with one
                        // channel read.
                        ByteBuffer.allocateDirect(previewFile.length().toInt()).also {
                            // flip sets the limit to the bytes read and the position to 0, so
                            // setModel reads from the start. The Buffer cast avoids the covariant
                            // ByteBuffer.flip overload missing on older Java runtimes.
                            read(it); (it as Buffer).flip()
                        }
                    }
                }
                renderer.setModel("preview.ptz", byteBuffer)
                ModelView.log("{ ModelView::setBackgroundColor")
                // Skipped silently when bridge_ is null.
                renderer.bridge_?.setBackgroundColor(255, 255, 255)
                ModelView.log("} ModelView::setBackgroundColor")
                Log.i(tag, "Point cloud loaded successfully")
            } catch (e: Exception) {
                // Load and read errors are logged, not rethrown.
                Log.e(tag, "Error loading Point cloud: ${e.message}", e)
            }
        }
        previewFile = File(enterpriseDir, "$scanId/preview.ptz")
    }


    override fun getView(): View {
        return renderer
    }
}
