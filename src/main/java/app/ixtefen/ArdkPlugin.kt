/*
 * Connects the native side to a Flutter engine. On attach it registers four platform view
 * factories, a method channel for mesh encoding and three generated host APIs. On detach it
 * unregisters those handlers and cancels the scan export handler's coroutine scope, which stops
 * any exports still running. Mesh encoding runs synchronously on the channel's calling thread and
 * answers null for every kind of failure.
 */
package app.ixtefen

import androidx.work.WorkManager
import app.pigeon.FileUploaderApi
import app.pigeon.LoggerNativeApi
import app.pigeon.ScanExportHostApi
import app.platform.view.PlatformViewFactory
import com.elnorix.ixtefen.DracoEncoder
import com.elnorix.ixtefen.MultiArray
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import kotlinx.coroutines.cancel

class ArdkPlugin : FlutterPlugin, MethodCallHandler {

    private var methodChannel: MethodChannel? = null
    private var scanHandler: IxteFenHostApi? = null

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        val messenger = flutterPluginBinding.binaryMessenger
        flutterPluginBinding
            .platformViewRegistry
            .registerViewFactory("ArdkScanView", PlatformViewFactory(messenger, 5))
        flutterPluginBinding
            .platformViewRegistry
            .registerViewFactory("ArdkScanPreview", PlatformViewFactory(messenger, 3))
        flutterPluginBinding
            .platformViewRegistry
            .registerViewFactory("ArdkPlaybackPreview", PlatformViewFactory(messenger, 2))
        flutterPluginBinding
            .platformViewRegistry
            .registerViewFactory("ArdkLocalizeView", PlatformViewFactory(messenger, 4))
        val channel =
            MethodChannel(
                messenger,
                "com.sytenia.scaniverse/dracoEncode",
            )
        channel.setMethodCallHandler(this)
        methodChannel = channel
        UploadScheduler.workManager = WorkManager.getInstance(flutterPluginBinding.applicationContext)
        FileUploaderApi.setUp(messenger, UploadScheduler)
        // Kept in a shared object for the logger API registered next, and set back to null on
        // detach.
        DeviceReport.context = flutterPluginBinding.applicationContext.applicationContext
        LoggerNativeApi.setUp(messenger, DeviceReport)
        scanHandler = IxteFenHostApi(flutterPluginBinding.applicationContext, messenger)
        ScanExportHostApi.setUp(messenger, scanHandler)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        methodChannel?.setMethodCallHandler(null)
        methodChannel = null
        FileUploaderApi.setUp(binding.binaryMessenger, null)
        LoggerNativeApi.setUp(binding.binaryMessenger, null)
        DeviceReport.context = null
        ScanExportHostApi.setUp(binding.binaryMessenger, null)
        // Cancelling the scope also cancels every export coroutine launched on it by exportScan,
        // since they all use this scope.
        scanHandler?.let { it.scope.cancel() }
        scanHandler = null
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        if (call.method == "encodeMeshDataToDraco") {
            // Missing or wrongly typed arguments, a missing mesh entry and an encoding exception
            // all reply success(null), not an error, so callers must treat null as failure.
            val args = call.arguments as? Map<*, *>
            if (args == null) {
                result.success(null)
                return
            }
            val meshBinary = args["mesh"] as? ByteArray
            if (meshBinary == null) {
                result.success(null)
                return
            }

            // The mesh bytes are parsed as a MultiArray; its float buffer at index 0 and int
            // buffer at index 1 go to the encoder, with null as the second argument.
            val dracoBytes = try {
                val multiArray = MultiArray(meshBinary)
                DracoEncoder.encode(
                    multiArray.getFloatBuffer(0),
                    null,
                    multiArray.getIntBuffer(1),
                )
            } catch (_: Exception) {
                null
            }

            result.success(dracoBytes)
        } else {
            result.notImplemented()
        }
    }
}
