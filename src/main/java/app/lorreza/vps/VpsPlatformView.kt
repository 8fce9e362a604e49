/*
 * Flutter platform view that builds an NSDK session from the stored access token and server URL,
 * acquires its VPS, map storage, mesh download and depth sessions, and connects an ARCameraView to
 * depth and wireframe mesh renderers. The anchor to track either comes from the creation params
 * or, when only a scanId is given, is the root anchor of a map read from app files or cache into
 * map storage. A mesh is loaded locally or downloaded in the background into meshData. getView
 * starts VPS tracking and an AnchorUpdateLoop, which places that mesh once the anchor is tracked,
 * and dispose stops and closes everything.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.lorreza.vps

import android.content.Context
import android.content.pm.PackageManager
import android.opengl.Matrix
import android.os.Build
import android.util.Log
import android.view.View
import app.pigeon.ArCameraApi
import app.scene.DepthProcessor
import app.scene.DepthRenderer
import app.scene.MeshRenderer
import app.scene.RenderMode
import com.elnorix.nsdk.AsyncResult
import com.elnorix.nsdk.MeshData
import com.elnorix.nsdk.MeshDownloaderData
import com.elnorix.nsdk.MeshDownloaderError
import com.elnorix.nsdk.NSDKSession
import com.elnorix.nsdk.NsdkConfiguration
import com.elnorix.nsdk.NsdkStatusException
import com.elnorix.nsdk.VPSConfig
import com.elnorix.nsdk.depth.DepthSession
import com.elnorix.nsdk.mapping.MappingStorageSession
import com.elnorix.nsdk.mesh.MeshDownloaderSession
import com.elnorix.nsdk.vps.VPSSession
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.platform.PlatformView
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class VpsPlatformView(
    context: Context,
    creationParams: Map<*, *>?,
    binaryMessenger: BinaryMessenger
) : PlatformView {

    val context = context
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    /**
     * Written by the mesh loaders on the main-thread scope and read by AnchorUpdateLoop; it stays
     * null until a mesh arrives.
     */
    @JvmField var meshData: MeshData? = null
    /**
     * Set by AnchorUpdateLoop once the mesh is handed to meshRenderer; after that, updates only
     * rewrite chunk matrices.
     */
    var meshAdded = false
    var anchorHandle: ByteArray? = null
    var anchorTransform: FloatArray? = null
    /**
     * These flags make the start-up work in getView run once, however often getView is called.
     */
    private var trackingStarted = false
    private var renderStarted = false
    /**
     * Once set, getView returns the view without starting anything.
     */
    private var disposed = false
    var lostTracking = false

    private val scanId = creationParams?.get("scanId") as? String
    private val vpsServerUrl = creationParams?.get("vpsServerUrl") as? String
    /**
     * Kept as a var because a loaded local map replaces it with its root anchor, which getView
     * then tracks.
     */
    private var anchorId = creationParams?.get("anchorPayload") as? String

    private val nsdkSession: NSDKSession
    val vpsSession: VPSSession
    private val mapStorageSession: MappingStorageSession
    private val meshDownloaderSession: MeshDownloaderSession
    private val depthSession: DepthSession
    val localizationChannel: ArCameraApi

    // Depth and mesh rendering components
    private val renderView: ARCameraView
    val depthPulseRenderer: DepthRenderer
    val meshRenderer: MeshRenderer
    private val meshController: DepthProcessor

    init {
        val sharedPrefs = context.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE)
        val token = sharedPrefs.getString("flutter.accessToken", null)
        val cloudEnvConfig = NsdkConfiguration.CloudEnvConfig(vpsServerUrl)

        val appVersion = try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: "unknown"
        } catch (e: PackageManager.NameNotFoundException) {
            Log.e("ARDK", "Failed to get app version", e)
            "unknown"
        }

        val deviceInfo = NsdkConfiguration.DeviceInfo(
            appId = "niantic_s4e-$appVersion",
            platform = "android ${Build.VERSION.RELEASE}",
            manufacturer = Build.MANUFACTURER,
            deviceModel = Build.MODEL,
        )
        val userConfig = NsdkConfiguration.UserConfig(accessToken = token)
        val nsdkConfig = NsdkConfiguration.Configuration(
            deviceInfo = deviceInfo,
            envConfig = cloudEnvConfig,
            userConfig = userConfig,
        )

        nsdkSession = NSDKSession(nsdkConfig)
        vpsSession = nsdkSession.vps.acquire()
        mapStorageSession = nsdkSession.mapStore.acquire()
        meshDownloaderSession = nsdkSession.meshDownload.acquire()
        depthSession = nsdkSession.depthSession.acquire()

        localizationChannel = ArCameraApi(binaryMessenger)

        // Setup mesh rendering components
        renderView = ARCameraView(context, nsdkSession, binaryMessenger)
        depthPulseRenderer = DepthRenderer(renderView.currentFrameHolder)
        meshRenderer = MeshRenderer(renderView.currentFrameHolder)
        meshController = DepthProcessor(
            depthSession = depthSession,
            coroutineScope = scope
        )

        // Frames processed from depthSession reach meshRenderer through this callback; the
        // processor itself starts only in getView.
        meshController.frameCallback = { frame ->
            meshRenderer.processFrame(frame)
        }

        // Add frame listeners
        renderView.addFrameListener(meshRenderer)
        renderView.addFrameListener(depthPulseRenderer)

        // Set wireframe mode
        meshRenderer.renderMode = RenderMode.WIREFRAME

        try {
            vpsSession.configure(
                VPSConfig(
                    enableDeviceMapLocalization = anchorId == null
                )
            )
        } catch (e: NsdkStatusException) {
            // A configure failure is only logged, and construction goes on.
            Log.e("ARDK", "Failed to configure VPS session: ${e.status}")
        }

        val payloadForAnchor = anchorId
        // Both conditions test the anchor as passed in, before a loaded map can supply one.
        if (payloadForAnchor == null && scanId != null) {
            // Load map into map storage and root anchor from it
            try {
                val scanDir = File(context.filesDir, "enterprise/ixtefen/${scanId}")
                val mapFile = File(scanDir, "saved_map.data")

                val cachedMapFile = File(context.cacheDir, "${scanId}_saved_map.data")

                // The map in the files directory takes precedence over the cached copy when both
                // exist.
                if (!mapFile.exists() && !cachedMapFile.exists()) {
                    Log.e("ARDK", "Map file not found: ${mapFile.absolutePath}")
                } else {
                    val mapData =
                        if (mapFile.exists()) mapFile.readBytes() else cachedMapFile.readBytes()
                    Log.i("ARDK", "Read map data: ${mapData.size} bytes")

                    try {
                        mapStorageSession.add(mapData)
                        Log.i("ARDK", "Map added to map storage successfully")
                        // Create root anchor from the loaded map and use it
                        val anchor = mapStorageSession.createRootAnchor()
                        if (anchor != null) {
                            anchorId = anchor
                            Log.i("ARDK", "Root anchor created: $anchor")
                        } else {
                            Log.e("ARDK", "Failed to get root anchor for loaded map.")
                        }
                    } catch (e: NsdkStatusException) {
                        Log.e("ARDK", "Failed to add map to storage. Error: ${e.status}")
                    }
                }
            } catch (e: Exception) {
                Log.e("ARDK", "Failed to load map from disk: ${e.message}", e)
            }
            // This runs after both catches, so the local mesh is loaded whether or not the map
            // loaded.
            scope.launch {
                loadLocalMesh(scanId)
            }
        } else if (payloadForAnchor != null) {
            // Cloud path: the anchor payload also serves as the id whose mesh is downloaded.
            scope.launch {
                loadCloudMesh(payloadForAnchor)
            }
        } else {
            Log.w("ARDK", "No local or cloud VPS found.")
        }
    }

    /**
     * Starts tracking and depth processing only if an anchor is known; without one it just returns
     * the camera view, and since the flags stay false, a later call tries again.
     */
    override fun getView(): View {
        if (disposed) return renderView
        val payload = anchorId
        if (payload != null) {
            if (!trackingStarted) {
                // Set before the calls, so a failed start is not retried on later getView calls.
                trackingStarted = true
                try {
                    vpsSession.start()
                    anchorHandle = vpsSession.trackAnchor(payload)
                    Log.i("ARDK", "Started tracking VPS anchor: $anchorHandle")
                    Log.d("ARDK", "VPS feature status: ${vpsSession.featureStatus()}")
                    // The loop gets this launched coroutine's scope, which stops being active when
                    // the view's scope is cancelled.
                    scope.launch { AnchorUpdateLoop(this, this@VpsPlatformView).run() }
                } catch (e: NsdkStatusException) {
                    Log.e("ARDK", "Failed to start VPS tracking: ${e.status}")
                }
            }
            if (!renderStarted) {
                renderStarted = true
                meshController.start()
            }
        }
        return renderView

    }

    private suspend fun loadCloudMesh(id: String) {
        // The timestamp in the folder name keeps each download's saved mesh in its own directory.
        downloadMesh(id, "downloaded_cloud_mesh_${System.currentTimeMillis()}")
    }

    private suspend fun loadLocalMesh(scanId: String) {
        (MeshLoadCoroutine(this, scanId, null) as suspend CoroutineScope.() -> Unit).invoke(scope)
    }

    private suspend fun downloadMesh(scanId: String, baseName: String) {
        // The block either finishes at once and its value is returned, or yields
        // COROUTINE_SUSPENDED, in which case the caller resumes when the companion's state resumes
        // the given continuation.
        suspendCoroutineUninterceptedOrReturn<Unit> { downloadMesh(this, scanId, baseName, it) }
    }

    /**
     * Only a Success with at least one entry sets meshData; errors, timeouts and empty lists are
     * logged and leave meshData unchanged, so AnchorUpdateLoop has no mesh to add.
     */
    private fun meshDownloaded(result: AsyncResult<Array<MeshDownloaderData>, MeshDownloaderError>, baseName: String) {
        when (result) {
            is AsyncResult.Success -> {
                val downloads = result.value
                if (downloads.isNotEmpty()) {
                    val meshes= downloads.map { it.meshData }
                    val transforms = downloads.map { 
                        val matrix = FloatArray(16)
                        // Each transform is transposed into a new array before combining; for
                        // example, element 1 of the input becomes element 4 of matrix.
                        Matrix.transposeM(matrix, 0, it.transform,0)
                        matrix
                    }
                    val combinedMesh = combineMeshes(meshes, transforms)
                    // mkdirs runs first, so the path handed to saveMesh names a directory that
                    // exists.
                    val path =
                        File(
                            context.cacheDir,
                            "enterprise_cloud_data/${baseName}"
                        )
                            .also { it.mkdirs() }
                            .path
                    combinedMesh.saveMesh(path)
                    // Assigned only after saveMesh returns, so an exception while saving leaves
                    // meshData as it was.
                    meshData = combinedMesh
                    Log.i("ARDK", "Mesh downloaded, combined, and simplified successfully")
                } else {
                    Log.w("ARDK", "Downloaded mesh list is empty")
                }
            }

            is AsyncResult.Error -> Log.e(
                "ARDK",
                "Failed to download mesh: ${result.code}"
            )

            is AsyncResult.Timeout -> Log.e(
                "ARDK",
                "Mesh download timed out"
            )
        }
    }

    /**
     * disposed is set first so a later getView starts nothing, and the scope is cancelled before
     * the sessions stop, ending the anchor loop and mesh loads. The renderer is destroyed later on
     * the GL thread through queueEvent, which may run after the sessions below are closed.
     */
    override fun dispose() {
        disposed = true
        renderView.pauseAr()
        scope.cancel()
        vpsSession.stop()
        meshController.stop()
        depthSession.stop()
        depthSession.close()
        renderView.glView.queueEvent {
            renderView.renderer?.destroy()
        }
        vpsSession.close()
        mapStorageSession.close()
        meshDownloaderSession.close()
        nsdkSession.close()
    }

    companion object {
        /**
         * Kept as a function value so the companion can call it with its own continuation passed
         * as an extra argument.
         */
        private val download: suspend (MeshDownloaderSession, String) -> Any =
            { session, scanId -> session.download(scanId, false, null, 300000L) }

        /** The body of [downloadMesh], resumed through its state, a [MeshContinuation]. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun downloadMesh(view: VpsPlatformView, scanId: String?, baseName: String?, continuation: Continuation<*>): Any? {
            // A MeshContinuation whose label has the sign bit set marks a resume, so the bit is
            // cleared and its saved state reused; any other continuation starts a fresh call with
            // a new state wrapping it.
            val state = if (continuation is MeshContinuation && continuation.label and Int.MIN_VALUE != 0) {
                continuation.apply { label -= Int.MIN_VALUE }
            } else {
                MeshContinuation(view, continuation as ContinuationImpl)
            }
            // Label 0 stores the view and baseName, moves to label 1 and starts the download; if
            // that suspends, COROUTINE_SUSPENDED goes back to the caller and the call later
            // resumes with label 1.
            val result = if (state.label == 0) {
                state.`L$0` = view
                state.`L$1` = baseName
                state.label = 1
                (download as (MeshDownloaderSession, String, Continuation<Any>) -> Any?)(view.meshDownloaderSession, scanId!!, state as Continuation<Any>)
                    .also { if (it === COROUTINE_SUSPENDED) return it }
            } else {
                // Label 1 takes the download's outcome from state.result; a failed Result rethrows
                // its exception here.
                state.result.also { (it as? Result<*>)?.getOrThrow() }
            }
            // Both paths meet here, so the result is handled the same way whether or not the
            // download suspended.
            state.`L$0`!!.meshDownloaded(result as AsyncResult<Array<MeshDownloaderData>, MeshDownloaderError>, state.`L$1`!!)
            return Unit
        }
    }
}
