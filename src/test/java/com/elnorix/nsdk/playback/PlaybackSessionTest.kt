/*
 * Writes a three-frame dataset, capture.json plus one image per frame, into a folder. It loads the
 * dataset through FolderLoader with a bitmap decoder whose width encodes the image byte, plays it,
 * and collects frames until four arrive or ten seconds pass. The checks cover frame order,
 * including the wrap back to the first frame, image widths, intrinsics, pose translation and GPS
 * time.
 */
package com.elnorix.nsdk.playback

import android.graphics.Bitmap
import com.elnorix.nsdk.tempDir
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlaybackSessionTest {
    /** A dataset kept in a folder: capture.json and the files it names. */
    private class FolderLoader(private val dir: File) : PlaybackDatasetLoader() {
        /**
         * A name that is not an existing file gives null instead of throwing, so the depth and
         * confidence reads return null here.
         */
        private fun read(name: String) = File(dir, name).takeIf { it.isFile }?.readBytes()
        override fun loadCaptureJson() = read("capture.json")
        override fun loadImage(name: String) = read(name)
        override fun loadDepthData(name: String) = read(name)
        override fun loadDepthConfidence(name: String) = read(name)
    }

    @Test
    fun aDatasetFromAFolderPlaysItsFramesInOrder() {
        val dir = tempDir()
        // Frame i gets a one-byte image holding i, and a timestamp of 10 + i × 0.02, the 0.02 s
        // spacing of the 50 fps framerate. Its pose4x4 carries i at element 12, the x translation
        // in column-major order.
        val frames = (0..2).joinToString(",") { i ->
            File(dir, "frame$i.jpg").writeBytes(byteArrayOf(i.toByte()))
            """{"sequence": $i, "image": "frame$i.jpg", "timestamp": ${10 + i * 0.02}, "resolution": [640, 480],
               "pose": [0, 0, 0], "pose4x4": [1,0,0,0, 0,1,0,0, 0,0,1,0, $i,0,0,1], "tracking": 2,
               "intrinsics": [500, 501, 320, 240], "screenOrientation": "portrait",
               "location": {"latitude": 1.0, "longitude": 2.0, "positionTimestamp": ${100 + i}}}"""
        }
        File(dir, "capture.json").writeText("""{"formatVersion": "1", "uuid": "u", "timestamp": 10, "coordinates": "arkit",
            "imageFormat": "jpg", "resolution": [640, 480], "model": "m", "manufacturer": "x", "app": "a",
            "framerate": 50, "frames": [$frames]}""")
        // Each image decodes to a bitmap as wide as its one byte plus one.
        val dataset = FolderLoader(dir).loadDataset { bytes -> Bitmap.createBitmap(bytes[0] + 1, 1, Bitmap.Config.ARGB_8888) }!!
        // The listener adds to this list while the test thread polls its size, so it must tolerate
        // concurrent access.
        val played = CopyOnWriteArrayList<PlaybackFrame>()
        val session = PlaybackSession(dataset)
        session.setOnFrameListener { played += it }
        session.play()
        val deadline = System.currentTimeMillis() + 10_000
        // The test polls every 10 ms for four frames, giving up after 10 s, and then disposes the
        // session.
        while (played.size < 4 && System.currentTimeMillis() < deadline) Thread.sleep(10)
        session.dispose()

        // The fourth frame played is sequence 0 again, so playback loops after the last frame.
        assertEquals(listOf(0, 1, 2, 0), played.take(4).map { it.metadata.sequence })
        assertEquals(listOf(1, 2, 3), played.take(3).map { it.image!!.width })
        val second = played[1]
        // The intrinsics [500, 501, 320, 240] give focal length (500, 501).
        assertArrayEquals(floatArrayOf(500f, 501f), second.camera.intrinsics.getFocalLength(), 0f)
        assertArrayEquals(floatArrayOf(1f, 0f, 0f), second.camera.toArCorePose().translation, 0f)
        // positionTimestamp 101 (100 + 1) is in seconds and comes back as 101000 ms.
        assertEquals(101_000L, second.metadata.gpsLocation()!!.time)
    }
}
