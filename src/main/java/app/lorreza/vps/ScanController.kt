/*
 * Drives an AR scan behind a Flutter platform view. The constructor opens an SDK session with the
 * access token kept in Flutter's shared preferences, acquires its scanning, mapping, map-store and
 * meshing sessions, wires a mesh renderer to the camera view's frames and registers itself as the
 * ScanView host API. startScanner configures and starts the sessions and collects mesh updates
 * into meshDataById; stopScanner stops them. saveScan needs a started scan and writes the map,
 * mesh and recording into the scan's folder, using waitForVoxelBuffer, an explicit suspend state
 * machine, to poll for voxels. dispose unregisters the API and closes every session.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST")

package app.lorreza.vps

import android.content.Context
import android.os.Build
import android.util.Log
import app.pigeon.ApiError
import app.pigeon.RecordingMode
import app.pigeon.ScanViewApi
import app.scene.MeshRenderer
import com.elnorix.nsdk.AsyncResult
import com.elnorix.nsdk.MeshData
import com.elnorix.nsdk.MeshingUpdateInfo
import com.elnorix.nsdk.NSDKSession
import com.elnorix.nsdk.NsdkConfiguration
import com.elnorix.nsdk.ScannerConfig
import com.elnorix.nsdk.mapping.DeviceMappingSession
import com.elnorix.nsdk.mapping.MappingStorageSession
import com.elnorix.nsdk.mesh.MeshingSession
import com.elnorix.nsdk.scanning.ScanningSession
import com.elnorix.nsdk.scanning.VoxelBuffer
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.platform.PlatformView
import java.io.File
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The AR scan view "ArdkScanView": the camera feeds its frames to the SDK's scanning, mapping and meshing
 * sessions while the scanner runs, and a stopped scan is saved under files/enterprise/ixtefen/<scanId>.
 */
class ScanController(context: Context, private val binaryMessenger: BinaryMessenger) : PlatformView {

    /**
     * The Main dispatcher keeps mesh collection and rendering updates on the main thread, and
     * SupervisorJob stops one failed child from cancelling the others. dispose cancels the whole
     * scope.
     */
    val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    private val scanRoot = File(context.filesDir, "enterprise/ixtefen")

    private val nsdkSession: NSDKSession
    private val scanningSession: ScanningSession
    private val mappingSession: DeviceMappingSession
    @JvmField
    val mapStore: MappingStorageSession
    private val meshingSession: MeshingSession
    /**
     * Maps each chunk id to its latest mesh data; readers take a copy with toMap().
     */
    val meshDataById: MutableMap<Long, MeshData> = ConcurrentHashMap()

    private var renderView: ARCameraView?
    val meshRenderer: MeshRenderer

    /**
     * Set by startScanner and kept after stopScanner; saveScan fails without it.
     */
    private var scanId: String? = null
    private var meshUpdates: Job? = null

    init {
        // The key carries the "flutter." prefix that Flutter's shared_preferences plugin adds; a
        // missing token gives null.
        val token = context.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE)
            .getString("flutter.accessToken", null)
        nsdkSession = NSDKSession(
            NsdkConfiguration.Configuration(
                deviceInfo = NsdkConfiguration.DeviceInfo(manufacturer = Build.MANUFACTURER, deviceModel = Build.MODEL),
                userConfig = NsdkConfiguration.UserConfig(accessToken = token),
            )
        )
        scanningSession = nsdkSession.scanning.acquire()
        mappingSession = nsdkSession.mapping.acquire()
        mapStore = nsdkSession.mapStore.acquire()
        meshingSession = nsdkSession.meshingSession.acquire()

        val cameraView = ARCameraView(context, nsdkSession, binaryMessenger)
        renderView = cameraView
        // The renderer reads the camera view's current frame holder and is called for each new
        // frame.
        meshRenderer = MeshRenderer(cameraView.currentFrameHolder)
        cameraView.addFrameListener(meshRenderer)
        // Registers this controller as the ScanView host handler; dispose passes null to remove
        // it.
        ScanViewApi.setUp(binaryMessenger, this)
    }

    /** The scanner's voxel size in metres. */
    val voxelSize: Double
        get() = scanningSession.voxelBuffer().voxelSize.toDouble()

    override fun getView(): ARCameraView? = renderView

    fun startScanner(recordingMode: RecordingMode, scanId: String?) {
        // A null scanId gets a random UUID, which also names the scan's folder under scanRoot.
        val id = scanId ?: UUID.randomUUID().toString()
        this.scanId = id
        scanningSession.configure(
            ScannerConfig(
                basePath = scanRoot.path,
                scanTargetId = id,
                enableFullResolution = recordingMode == RecordingMode.FULL_RESOLUTION,
            )
        )
        // The scanner is configured before anything starts, and mapping starts before it starts
        // creating; stopScanner stops creating before it stops mapping.
        scanningSession.start()
        mappingSession.start()
        mappingSession.startCreating()
        meshingSession.start()
        // Collects on the main scope and skips null updates.
        meshUpdates = scope.launch {
            meshingSession.meshUpdates.collect { info -> if (info != null) updateMeshes(info) }
        }
        Log.i("ARDK", "Scanner started: $id ($recordingMode)")
    }

    fun stopScanner() {
        // The collector is cancelled first so no chunk is fetched from a stopping meshing session.
        // dispose also calls this method, and the null-safe cancel covers a scanner that never
        // started.
        meshUpdates?.cancel()
        scanningSession.stop()
        mappingSession.stopCreating()
        mappingSession.stop()
        meshingSession.stop()
    }

    /** Keeps the mesh chunks that [info] marks updated, and shows them. */
    private fun updateMeshes(info: MeshingUpdateInfo, all: Boolean = false) {
        // A non-zero updated[i] marks chunk ids[i] as changed, while all fetches every id. A null
        // from getData leaves the earlier entry in place.
        info.ids.forEachIndexed { i, id ->
            if (all || info.updated[i].toInt() != 0) meshingSession.getData(id)?.let { meshDataById[id] = it }
        }
        // The renderer gets a copy of the map and the identity transform.
        meshRenderer.updateChunks(meshDataById.toMap(), IDENTITY)
    }

    /** Saves the scan's map, mesh and recording in its folder, then reports how the recording's save went. */
    suspend fun saveScan(result: (Result<Unit>) -> Unit) {
        try {
            // Every step runs in order. Any exception, including this check when no scan was
            // started, reaches result as a failure.
            val directory = File(scanRoot, checkNotNull(scanId) { "The scanner was not started" }).apply { mkdirs() }
            val voxels = waitForVoxelBuffer()
            // Positions hold three floats per voxel, so 300 floats log as 100 voxels.
            Log.i("ARDK", "Voxels computed: ${voxels.positions.size / 3}")
            // A pending map update, if there is one, is added to the store before the map is
            // saved.
            mapStore.update?.let { mapStore.add(it) }
            withContext(Dispatchers.IO, MapSaveCoroutine(this, directory.path, null) as suspend CoroutineScope.() -> Unit)
            // all = true refetches every chunk, so the saved mesh holds all chunks and not only
            // the recently updated ones.
            updateMeshes(meshingSession.updatedInfos, all = true)
            withContext(Dispatchers.IO) { saveMesh(directory.path) }
            // Only the recording's save decides the outcome: an error puts its code into a
            // "save-failed" ApiError, and a timeout gives "save-timeout".
            when (val saved = scanningSession.save()) {
                is AsyncResult.Success -> result(Result.success(Unit))
                is AsyncResult.Error -> result(Result.failure(ApiError("save-failed", "Scan not saved: ${saved.code}")))
                AsyncResult.Timeout -> result(Result.failure(ApiError("save-timeout", "Scan save timed out")))
            }
        } catch (e: Exception) {
            Log.e("ARDK", "Failed to save scan: ${e.message}", e)
            result(Result.failure(e))
        }
    }

    /** Computes the scan's voxels and waits until the voxel buffer holds those of the recorded frames, or for at most [VOXEL_TIMEOUT_MS]. */
    private suspend fun waitForVoxelBuffer(): VoxelBuffer =
        suspendCoroutineUninterceptedOrReturn<VoxelBuffer> { waitForVoxelBuffer(this, it) }

    override fun dispose() {
        // Unregistered first so that Dart can no longer call into a controller that is being torn
        // down. The sub-sessions close before nsdkSession, which they were acquired from.
        ScanViewApi.setUp(binaryMessenger, null)
        renderView?.pauseAr()
        renderView = null
        scope.cancel()
        stopScanner()
        scanningSession.close()
        mappingSession.close()
        mapStore.close()
        meshingSession.close()
        nsdkSession.close()
    }

    companion object {
        /**
         * A 10 s deadline polled every 100 ms allows about 100 polls at most.
         */
        private const val VOXEL_TIMEOUT_MS = 10_000L
        private const val VOXEL_POLL_MS = 100L
        /**
         * A column-major 4x4 identity, so each chunk is drawn where the SDK places it.
         */
        private val IDENTITY = floatArrayOf(1f, 0f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 0f, 1f)
        /**
         * Kept as a suspend lambda so that the state machine can call it directly with its own
         * state as the continuation.
         */
        private val pause: suspend (Long) -> Unit = { delay(it) }

        /** The body of [waitForVoxelBuffer], resumed through its state, a [VoxelMapCoroutine]. */
        @JvmStatic
        fun waitForVoxelBuffer(controller: ScanController, continuation: Continuation<*>): Any? {
            // A resumed call comes back with the same VoxelMapCoroutine and the sign bit of label
            // set, and clearing that bit marks the resume. Any other continuation gets a fresh
            // state that wraps the caller.
            val state = if (continuation is VoxelMapCoroutine && continuation.label and Int.MIN_VALUE != 0) {
                continuation.apply { label -= Int.MIN_VALUE }
            } else {
                VoxelMapCoroutine(controller, continuation as ContinuationImpl)
            }
            (state.result as? Result.Failure)?.let { throw it.exception }
            // On first entry only, the code keeps the controller, sets the deadline and starts
            // voxel computation once; a start at 5000 ms gives a deadline of 15000 ms.
            if (state.label == 0) {
                state.`L$0` = controller
                state.`J$0` = System.currentTimeMillis() + VOXEL_TIMEOUT_MS
                controller.scanningSession.computeVoxels()
            }
            val self = state.`L$0`!!
            while (true) {
                val buffer = self.scanningSession.voxelBuffer()
                // The wait ends once voxels exist, or at once when the recording has zero frames.
                val done = buffer.positions.isNotEmpty() || self.scanningSession.getRecordingInfo().frameCount == 0
                // On timeout the buffer is returned as it is, possibly empty.
                if (done || System.currentTimeMillis() >= state.`J$0`) return buffer
                state.`L$1` = buffer
                // label 1 makes a resume skip the setup above and go straight to polling.
                state.label = 1
                // If the delay suspends, the caller gets COROUTINE_SUSPENDED and polling continues
                // when the state resumes; otherwise it polls again at once.
                if ((pause as (Long, Continuation<Unit>) -> Any?)(VOXEL_POLL_MS, state) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
        }
    }
}
