/*
 * Covers meshing from depth and mesh download. The first test sends one depth frame and reads the
 * updated block's triangles and its update time. The second lays out a portal folder with an OBJ
 * and an image and downloads them as chunks.
 */
package com.elnorix.nsdk.mesh

import com.elnorix.nsdk.AsyncResult
import com.elnorix.nsdk.MeshingConfig
import com.elnorix.nsdk.firstWithin
import com.elnorix.nsdk.frame
import com.elnorix.nsdk.openSession
import com.elnorix.nsdk.tempDir
import com.google.ar.core.Pose
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MeshingSessionTest {
    @Test
    fun aFrameWithDepthUpdatesTheMeshBlocksItReaches() {
        val session = openSession()
        val meshing = session.meshingSession.acquire()
        // With 10 m blocks, the test expects the camera at (5, 5, 0) and the wall 2 m ahead to
        // fall in a single block.
        meshing.configure(MeshingConfig(meshBlockSize = 10f))
        meshing.start()
        session.sendFrame(frame(1, pose = Pose.makeTranslation(5f, 5f, 0f), depth = FloatArray(16) { 2f }))

        // meshUpdates can emit null, so the test waits for the first non-null update.
        val info = meshing.meshUpdates.firstWithin { it != null }!!
        assertArrayEquals(byteArrayOf(1), info.updated)
        val mesh = meshing.getData(info.ids.single())!!
        // Nine squares of four neighbouring pixels, two triangles each, on the wall 2 m ahead.
        assertEquals(18 * 3, mesh.indices.size)
        // Every third component from index 2 is z. All of them are -2 because the camera looks
        // along -z and the wall is 2 m ahead.
        assertTrue((2 until mesh.vertices.size step 3).all { mesh.vertices[it] == -2f })
        // frame(1) stamps the camera time as 1000 + 100 × 1 = 1100.
        assertEquals(1_100L, meshing.lastUpdateTime)
        session.close()
    }

    @Test
    fun aLocationsMeshIsDownloadedInChunks() = runBlocking {
        // The portal file only has to exist; the meshes are read from meshes/<scan id> next to it.
        val portal = File(tempDir(), "portal.json").apply { writeText("{}") }
        File(portal.parentFile, "meshes/scan-7").mkdirs()
        // The face 1 2 3 4 is a 1-based quad, and it becomes the 0-based triangles 0 1 2 and 0 2
        // 3.
        File(portal.parentFile, "meshes/scan-7/a.obj").writeText("v 0 0 0\nv 1 0 0\nv 1 1 0\nv 0 1 0\nf 1 2 3 4\n")
        File(portal.parentFile, "meshes/scan-7/a.png").writeBytes(byteArrayOf(9))
        val session = openSession(portal = portal)
        val downloader = session.meshDownload.acquire()

        val chunks = (downloader.download("scan-7", false) as AsyncResult.Success).value
        assertArrayEquals(intArrayOf(0, 1, 2, 0, 2, 3), chunks.single().meshData.indices)
        assertArrayEquals(byteArrayOf(9), chunks.single().imageData)
        // An id with no folder gives an Error result rather than an exception.
        assertTrue(downloader.download("scan-8", false) is AsyncResult.Error)
        session.close()
    }
}
