/*
 * Configures a scan with 0.5 m voxels, feeds two depth frames of the same wall, and checks the
 * live voxels. It then stops, recomputes the voxels and saves the scan, checking that the
 * recomputed buffer matches the live one and that the saved PLY counts the same voxels.
 */
package com.elnorix.nsdk.scanning

import com.elnorix.nsdk.AsyncResult
import com.elnorix.nsdk.ScannerConfig
import com.elnorix.nsdk.frame
import com.elnorix.nsdk.openSession
import com.elnorix.nsdk.tempDir
import com.google.ar.core.Pose
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ScanningSessionTest {
    @Test
    fun framesWithDepthFillVoxelsThatAreComputedAndSaved() = runBlocking {
        val base = tempDir()
        val session = openSession()
        val scanning = session.scanning.acquire()
        // scanTargetId becomes the scanId of the saved scan, and basePath is the folder it is
        // saved under.
        scanning.configure(ScannerConfig(voxelSize = 0.5f, basePath = base.path, scanTargetId = "desk"))
        scanning.start()
        // A wall 2 m ahead, seen from two places 1 m apart.
        session.sendFrame(frame(1, depth = FloatArray(16) { 2f }))
        // Seen from z = 1 at 3 m, this is the same wall as before: 1 − 3 = −2.
        session.sendFrame(frame(2, pose = Pose.makeTranslation(0f, 0f, 1f), depth = FloatArray(16) { 3f }))

        val live = scanning.voxelBuffer()
        // Takes the z component of each voxel from the flat x, y, z positions.
        val depths = (live.positions.indices step 3).map { live.positions[it + 2] }
        // Every voxel lies within one voxel size of the wall at z = −2.
        assertTrue(depths.isNotEmpty() && depths.all { it in -2.5f..-1.5f })
        assertEquals(2, scanning.getRecordingInfo().frameCount)

        scanning.stop()
        // After stop() the live buffer is empty, and computeVoxels() rebuilds one equal to the
        // buffer read before stopping.
        assertEquals(0, scanning.voxelBuffer().positions.size)
        scanning.computeVoxels()
        assertEquals(live, scanning.voxelBuffer())
        val saved = scanning.save() as AsyncResult.Success
        assertEquals("desk", saved.value.scanId)
        // The PLY header's vertex count equals the number of voxels seen live.
        assertTrue(File(saved.value.savePath, "voxels.ply").readText().contains("element vertex ${depths.size}"))
        session.close()
    }
}
