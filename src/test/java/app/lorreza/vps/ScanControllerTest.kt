/*
 * Robolectric tests that drive the scan platform view through the Pigeon ScanViewApi channel,
 * sending messages as Dart would and checking the replies and the files the view writes. The init
 * block sets up a device with ARCore and location permission, and the controller property then
 * creates view 9 and looks it up. call sends one message and pumps the main looper until the reply
 * arrives, and start issues startScanner with a fixed size and a scan id. Tests push camera frames
 * straight into the view's processFrame, then read the map, mesh and voxel files under
 * filesDir/enterprise/ixtefen/<scanId>.
 */
package app.lorreza.vps

import android.Manifest
import android.content.pm.PackageInfo
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import com.elnorix.ixtefen.MultiArray
import com.google.ar.core.Pose
import java.nio.ByteOrder
import com.elnorix.nsdk.MeshData
import com.sytenia.scaniverse.FlutterEngineHolder
import java.io.File
import java.time.Duration
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import standin.DartSide

@RunWith(RobolectricTestRunner::class)
class ScanControllerTest {
    private val app = RuntimeEnvironment.getApplication()
    private val messenger = FlutterEngineHolder.engine!!.dartExecutor
    private val dart = DartSide.of(messenger)

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this device setup
     * happens before the controller property below creates the view; moving it after that property
     * would build the view before the device is set up.
     */
    init {
        // A device with ARCore and its own depth sensor, and the location permission that the AR camera needs.
        ShadowBuild.setModel("Pixel 10")
        shadowOf(app.packageManager).setSystemFeature("android.hardware.camera.ar", true)
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.google.ar.core" })
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    /** Dart creates an "ArdkScanView" view; ArdkPlugin's factory builds it. */
    private val controller = run {
        dart.createView("ArdkScanView", 9, null)
        // The id 9 passed to createView is the id the view is looked up by, and the cast fails if
        // the factory built another type.
        FlutterEngineHolder.engine!!.platformViewsController.getPlatformViewById(9) as ScanController
    }

    private fun call(method: String, vararg args: Any?): List<*> {
        val reply = dart.send("dev.flutter.pigeon.scaniverse_flutter_module.ScanViewApi.$method", args.toList())
        // Replies can come from other threads, so the loop both advances the main looper in 10 ms
        // steps and sleeps in real time, for at most 20 s; a reply still missing after that makes
        // the cast below fail instead of returning null.
        val deadline = System.currentTimeMillis() + 20_000
        while (!reply.done && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }
        return reply.value as List<*>
    }

    private fun start(scanId: String) =
        call("startScanner", 1080.0, 1920.0, DartSide.Tagged(132, 1L), scanId)

    @Test
    fun startsTheScannerAndAnswersItsSettings() {
        assertEquals(listOf(null), start("desk"))
        // The voxel size comes back as a Double, and converting it to Float lets it equal 0.05f
        // exactly, which the double 0.05 would not.
        assertEquals(0.05f, (call("getVoxelSize")[0] as Double).toFloat())
        assertEquals(listOf(null), call("setFocusLensPosition", 0.5))
        assertEquals(listOf(null), call("setExposureBias", -1.0))
    }

    @Test
    fun savesTheCamerasFramesAsTheScansMapMeshAndRecording() {
        start("room")
        ProcessLifecycleOwner.get().registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        val camera = controller.view!!
        for (step in 0 until 3) {
            // Each frame moves the device 0.1 m further along x, giving poses at 0, 0.1 and 0.2 m.
            camera.arSession!!.setDevicePose(Pose.makeTranslation(0.1f * step, 0f, 0f))
            val frame = camera.arSession!!.update()
            // A wall 2 m ahead of the camera.
            val depth = frame.acquireDepthImage16Bits().planes[0].buffer.order(ByteOrder.LITTLE_ENDIAN)
            // putShort advances two bytes per call, so the loop writes 2000 into every 16-bit
            // sample of the little-endian buffer.
            while (depth.hasRemaining()) depth.putShort(2000)
            camera.processFrame(frame)
        }
        assertEquals(listOf(null), call("stopScanner"))
        val folder = File(app.filesDir, "enterprise/ixtefen/room")
        // Three frames give 3 × 36 = 108 bytes. Each 36-byte record is the size of the one-node
        // map that the localize test writes: an 8-byte long plus seven 4-byte floats.
        assertEquals(3 * 36L, File(folder, "saved_map.data").length())
        assertTrue(MultiArray(File(folder, "mesh.mar").readBytes()).getIntBuffer(1).isNotEmpty())
        assertTrue(File(folder, "voxels.ply").length() > 0)
    }

    @Test
    fun stopAndSaveWithNothingScannedReportsTheDiscardedScan() {
        start("empty")
        // With no frame processed, the reply's first element is the string save-failed instead of
        // null, and neither file is left in the scan folder.
        val reply = call("stopScanner")
        assertEquals("save-failed", reply[0])
        val folder = File(app.filesDir, "enterprise/ixtefen/empty")
        assertFalse(File(folder, "saved_map.data").exists())
        assertFalse(File(folder, "mesh.mar").exists())
    }

    @Test
    fun mergedMeshesKeepEachMeshsTriangles() {
        val triangle = MeshData(FloatArray(9) { it.toFloat() }, null, intArrayOf(0, 1, 2), FloatArray(9))
        val merged = listOf(triangle, triangle).merge()
        // The two 3-vertex triangles concatenate to 2 × 9 = 18 position floats and 18 normal
        // floats. The second triangle's indices 0, 1, 2 shift by the 3 vertices before it, giving
        // 3, 4, 5.
        assertEquals(18, merged.vertices.size)
        assertArrayEquals(intArrayOf(0, 1, 2, 3, 4, 5), merged.indices)
        assertEquals(18, merged.normals!!.size)
    }
}
