/*
 * Implements the scan export host API. Construction builds an NSDK session from the stored access
 * token and device details and keeps its recording exporter. Each exportScan call wraps its
 * arguments in a ScanExportTask and runs it as a coroutine on the main thread. The exporter and
 * the scope are shared by every export started through one instance, and the tasks reach both
 * through the session reference.
 */
package app.ixtefen

import android.content.Context
import android.util.Log
import app.pigeon.ScanExportResolution
import app.pigeon.ScanExportFlutterApi
import app.pigeon.ScanExportHostApi
import com.elnorix.nsdk.NSDKSession
import com.elnorix.nsdk.NsdkConfiguration
import com.elnorix.nsdk.recording.RecordingExporter
import io.flutter.plugin.common.BinaryMessenger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.io.File

internal class IxteFenHostApi(
    context: Context,
    val binaryMessenger: BinaryMessenger
) : ScanExportHostApi {

    val scanDir = File(context.filesDir, "enterprise/ixtefen")

    /**
     * SupervisorJob keeps one failed export coroutine from cancelling its siblings or the scope;
     * the plugin cancels this scope on detach.
     */
    val scope: CoroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    val recordingExporter: RecordingExporter

    init {
        // Get NSDK credentials from SharedPreferences
        val sharedPrefs = context.getSharedPreferences(
            "FlutterSharedPreferences",
            Context.MODE_PRIVATE
        )
        // Read from the preferences file the Flutter shared_preferences plugin writes, whose keys
        // carry the flutter. prefix; it is null when absent and is passed on to the user config
        // unchanged.
        val apiKey = sharedPrefs.getString("flutter.accessToken", null)

        // Initialize NSDKSession with credentials
        val appVersion = try {
            // A missing package and a null versionName both yield unknown, so the app id is still
            // built.
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: "unknown"
        } catch (e: android.content.pm.PackageManager.NameNotFoundException) {
            Log.e("ARDK", "Failed to get app version", e)
            "unknown"
        }
        val deviceInfo = NsdkConfiguration.DeviceInfo(
            appId = "acme_s4e-${appVersion}",
            platform = "android ${android.os.Build.VERSION.RELEASE}",
            manufacturer = android.os.Build.MANUFACTURER,
            deviceModel = android.os.Build.MODEL
        )

        val userConfig = NsdkConfiguration.UserConfig(
            accessToken = apiKey
        )

        // Construct base Config with user config
        val config = NsdkConfiguration.Configuration(
            deviceInfo = deviceInfo,
            userConfig = userConfig
        )

        val session = NSDKSession(config)
        recordingExporter = session.recordingExporter.acquire()
    }

    override fun exportScan(
        scanId: String,
        scanPath: String,
        splitSizeMb: Long,
        resolution: ScanExportResolution,
        callback: (Result<Unit?>) -> Unit,
        progressListener: ScanExportFlutterApi
    ) {
        val scanExportTask = ScanExportTask(
            scanId = scanId,
            scanPath = scanPath,
            session = this,
            callback = callback,
            progressListener = progressListener,
            splitSizeMb = splitSizeMb,
            resolution = resolution)
        // Returns at once; the outcome reaches Dart later through callback.
        scope.launch { scanExportTask.export() }
    }
}
