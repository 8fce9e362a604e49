/*
 * Drives the headless scan export through the engine's messenger as Dart would. DartSide sends the
 * exportScan call, and the test pumps the main looper until the reply comes. It then checks the
 * files written for the scan and the progress messages that DartSide received. One test builds a
 * scan of 11 frames and three recording chunks. The other covers a missing folder and a folder
 * with no frames.
 */
package app.ixtefen

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Looper
import com.sytenia.scaniverse.FlutterEngineHolder
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.DartSide

@RunWith(RobolectricTestRunner::class)
class ScanExportTest {
    private val context = RuntimeEnvironment.getApplication()
    private val scans = File(context.filesDir, "enterprise/ixtefen")
    private lateinit var dart: DartSide

    /** ArdkPlugin, which the start registers, serves the export API on the engine's messenger. */
    @Before
    fun setUp() {
        // FlutterEngineHolder.engine must already be set, or !! throws.
        dart = DartSide.of(FlutterEngineHolder.engine!!.dartExecutor)
    }

    private fun exportScan(scanId: String): DartSide.Reply {
        // The arguments are the scan id, 1L and a value that DartSide tags as 131. The reply is
        // filled in later.
        val reply = dart.send("dev.flutter.pigeon.scaniverse_flutter_module.HeadlessScanExportApi.exportScan",
            listOf(scanId, 1L, DartSide.Tagged(131, 2L)))
        // Up to 3000 rounds of 20 ms of looper time, each with a 2 ms real sleep so that work on
        // other threads can post back. The final idle runs whatever is still queued.
        for (i in 0 until 3000) {
            if (reply.done) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(2)
        }
        shadowOf(Looper.getMainLooper()).idle()
        return reply
    }

    @Test
    fun exportWritesThePreviewVideoAndSplitArchivesAndReportsRisingProgress() {
        val scan = File(scans, "scan-7")
        File(scan, "img").mkdirs()
        val frame = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)
        (0 until 11).forEach { i -> File(scan, "img/%05d.jpg".format(i)).outputStream().use { frame.compress(Bitmap.CompressFormat.JPEG, 90, it) } }
        (1..3).forEach { File(scan, "recording/chunk$it.bin").apply { parentFile!!.mkdirs() }.writeBytes(ByteArray(600 shl 10) { i -> (i * it).toByte() }) }

        val reply = exportScan("scan-7")

        // A successful reply is a one-element list holding null.
        assertEquals(listOf(null), reply.value)
        val preview = BitmapFactory.decodeFile(File(scan, "preview.jpg").path)
        // The 40x30 frame gives a 30x40 preview, so it was turned upright.
        assertEquals(listOf(30, 40), listOf(preview.width, preview.height))
        // every fifth frame (0, 5, 10), turned upright into 136x180
        val video = File(scan, "video.mp4").readBytes()
        assertTrue(String(video, 0, 40).startsWith("YUV4MPEG2 W136 H180 F15000:1000"))
        // Splitting on the frame marker gives one piece more than there are markers, hence the
        // minus 1. Three frames match frames 0, 5 and 10 of the 11.
        assertEquals(3, String(video, Charsets.ISO_8859_1).split("FRAME\n").size - 1)
        val archives = scans.listFiles { f -> f.name.startsWith("scan-7_") }!!.sortedBy { it.name }
        assertTrue(archives.size >= 3)
        // Each archive must be under 1 shl 20 = 1048576 bytes.
        archives.forEach { assertTrue(it.length() < 1 shl 20) }
        val progress = dart.received.filter { it.channel.endsWith("ScanExportApi.exportProgressChanged") }
            .map { (it.value as List<*>)[0] as Double }
        // Progress must arrive already in ascending order, start below 0.5, include exactly 0.5
        // and end at exactly 1.0.
        assertEquals(progress.sorted(), progress)
        assertTrue(progress.first() < 0.5)
        assertTrue(0.5 in progress)
        assertEquals(1.0, progress.last(), 0.0)
    }

    @Test
    fun aScanWithNoFolderOrNoFramesGetsItsError() {
        // An error reply is code, message and details, and exporting a missing scan must not
        // create its folder.
        assertEquals(listOf("400", "Failed to export scan", null), exportScan("missing").value)
        assertTrue(File(scans, "missing").list() == null)

        File(scans, "empty/img").mkdirs()
        assertEquals(listOf("400", "Video encoding failed", null), exportScan("empty").value)
    }
}
