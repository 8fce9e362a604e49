/*
 * The shared base for scan preview platform views. It holds the scan id from the creation
 * parameters, the directory that holds scans, and a main-thread coroutine scope that dispose
 * cancels.
 */
package app.lorreza.vps

import android.content.Context
import android.util.Log
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.platform.PlatformView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import java.io.File

/**
 * Base class for platform views that preview ARDK scans.
 */
abstract class ArdkPreviewViewBase(context: Context, creationParams: Map<String?, Any?>?, binaryMessenger: BinaryMessenger) : PlatformView {

    /**
     * SupervisorJob keeps one failed child from cancelling the others.
     */
    final val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    /**
     * A missing key yields an empty string; a non-String value throws ClassCastException.
     */
    val scanId: String = (creationParams?.get("scanId") ?: "") as String

    /**
     * Initializers run in declaration order, so enterpriseDir is set after this log line but
     * before any subclass init.
     */
    init {
        Log.d("ArdkPreviewViewBase", "Initializing preview view - scanId: $scanId")
    }

    // File paths
    val enterpriseDir = File(context.filesDir, "enterprise/ixtefen")

    /**
     * Subclasses that override dispose must call super to cancel scope.
     */
    override fun dispose() {
        scope.cancel()
    }
}
