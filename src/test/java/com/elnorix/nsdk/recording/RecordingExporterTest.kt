/*
 * Fills a recording folder with five one-byte images and exports it in split archives, recording
 * each progress value. It then opens every archive to check which files it holds and in what
 * order.
 */
package com.elnorix.nsdk.recording

import com.elnorix.nsdk.AsyncResult
import com.elnorix.nsdk.openSession
import com.elnorix.nsdk.tempDir
import java.io.File
import java.util.zip.ZipFile
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RecordingExporterTest {
    @Test
    fun aRecordingIsExportedInSplitArchivesWithProgress() = runBlocking {
        val recording = File(tempDir(), "scan-1").apply { mkdirs() }
        (1..5).forEach { File(recording, "frame$it.jpg").writeBytes(byteArrayOf(it.toByte())) }
        val session = openSession()
        val exporter = session.recordingExporter.acquire()

        val progress = mutableListOf<Float>()
        // With chunkLimit = 2, the five frames split into archives of 2, 2 and 1 frames. Progress
        // is reported once per archive: 1/3, 2/3, then 1.
        val result = exporter.exportSplitArchives(recording.path, "upload", chunkLimit = 2,
            options = mapOf("privacy" to "private"), onProgress = { progress += it })
        val archives = (result as AsyncResult.Success).value
        assertEquals(listOf(1f / 3, 2f / 3, 1f), progress)
        assertEquals(listOf(listOf("frame1.jpg", "frame2.jpg", "export.json"),
            listOf("frame3.jpg", "frame4.jpg", "export.json"), listOf("frame5.jpg", "export.json")),
            archives.map { path -> ZipFile(path).use { zip -> zip.entries().toList().map { it.name } } })
        session.close()
    }
}
