/*
 * Builds the Flutter platform view for each view id, choosing the concrete view by the variant
 * fixed at construction. Variant 0 gives a ModelView with its own method channel, and it can load
 * a model from the creation args. Variant 1 gives a ScanView. Variants 2 to 4 pass the args to the
 * ARDK and VPS views, and any other variant gives a ScanController.
 */
package app.platform.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.lorreza.vps.ArdkPlaybackPreviewView
import app.lorreza.vps.ArdkScanPreviewView
import app.lorreza.vps.ScanController
import app.lorreza.vps.VpsPlatformView
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.StandardMessageCodec
import io.flutter.plugin.platform.PlatformView
import io.flutter.plugin.common.MethodChannel
import java.nio.ByteBuffer

class PlatformViewFactory(
    val binaryMessenger: BinaryMessenger,
    // Selects which platform view create() builds
    val variant: Int
) : io.flutter.plugin.platform.PlatformViewFactory(StandardMessageCodec.INSTANCE) {

    /**
     * Ignores the marker and delegates to the primary constructor.
     */
    constructor(
        binaryMessenger: BinaryMessenger,
        marker: kotlin.jvm.internal.DefaultConstructorMarker?,
        variant: Int
    ) : this(binaryMessenger, variant)

    override fun create(context: Context?, viewId: Int, args: Any?): PlatformView =
        when (variant) {
            0 -> {
                // Variant 0 requires args to be a map; a null or non-map argument throws here.
                val map = args as Map<*, *>
                val modelView = ModelView(context).apply {
                    uiHandler = Handler(Looper.getMainLooper())
                    // The channel name carries viewId, so each instance receives only its own
                    // calls.
                    channel = MethodChannel(binaryMessenger, "flutter_model_$viewId")
                    channel!!.setMethodCallHandler(this)
                }

                // Loads a model only when both keys are present.
                if (map["splatName"] != null && map["splatData"] != null) {
                    val splatName = map["splatName"].toString()
                    val bytes = map["splatData"] as ByteArray
                    // Copies the byte array into a direct buffer of the same size.
                    val direct = ByteBuffer.allocateDirect(bytes.size)
                    direct.put(bytes)
                    modelView.setModel(splatName, direct)
                }
                modelView
            }
            1 -> {
                val map = args as Map<*, *>?
                ScanView(context, binaryMessenger, viewId)
            }
            2 -> {
                ArdkPlaybackPreviewView(context!!, args as? Map<String?, Any?>, binaryMessenger)
            }
            3 -> {
                ArdkScanPreviewView(context!!, args as? Map<String?, Any?>, binaryMessenger)
            }
            4 -> {
                VpsPlatformView(context!!, args as? Map<*, *>, binaryMessenger)
            }
            else -> {
                ScanController(context!!, binaryMessenger)
            }
        }
}
