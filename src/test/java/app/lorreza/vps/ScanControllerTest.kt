package app.lorreza.vps

import android.os.Looper
import com.elnorix.nsdk.MeshData
import com.sytenia.scaniverse.FlutterEngineHolder
import java.io.File
import java.time.Duration
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.DartSide

@RunWith(RobolectricTestRunner::class)
class ScanControllerTest {
    private val app = RuntimeEnvironment.getApplication()
    private val messenger = FlutterEngineHolder.engine!!.dartExecutor
    private val dart = DartSide.of(messenger)

    /** Built as the platform view factory builds the "ArdkScanView" view. */
    private val controller = ScanController(app, messenger)

    private fun call(method: String, vararg args: Any?): List<*> {
        val reply = dart.send("dev.flutter.pigeon.scaniverse_flutter_module.ScanViewApi.$method", args.toList())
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
        assertEquals(0.05f, (call("getVoxelSize")[0] as Double).toFloat())
        assertEquals(listOf(null), call("setFocusLensPosition", 0.5))
        assertEquals(listOf(null), call("setExposureBias", -1.0))
    }

    @Test
    fun stopAndSaveWithNothingScannedReportsTheDiscardedScan() {
        start("empty")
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
        assertEquals(18, merged.vertices.size)
        assertArrayEquals(intArrayOf(0, 1, 2, 3, 4, 5), merged.indices)
        assertEquals(18, merged.normals!!.size)
    }
}
