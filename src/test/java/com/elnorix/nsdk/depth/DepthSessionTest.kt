/*
 * Starts the depth feature and checks that a frame's depth comes back as a disparity buffer
 * carrying the frame id and orientation. Before any frame arrives, latestDepth() returns a
 * NOT_READY error.
 */
package com.elnorix.nsdk.depth

import com.elnorix.nsdk.AwarenessStatus
import com.elnorix.nsdk.NSDKResult
import com.elnorix.nsdk.Orientation
import com.elnorix.nsdk.firstWithin
import com.elnorix.nsdk.frame
import com.elnorix.nsdk.openSession
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DepthSessionTest {
    @Test
    fun aFramesDepthComesBackAsADisparityBuffer() {
        val session = openSession()
        val depth = session.depthSession.acquire()
        depth.start()
        assertEquals(AwarenessStatus.NOT_READY, (depth.latestDepth() as NSDKResult.Error).code)
        // The frame is a 2×2 depth image whose last pixel has no depth.
        session.sendFrame(frame(1, depth = floatArrayOf(1f, 2f, 4f, 0f), size = 2).apply {
            screenOrientation = Orientation.LANDSCAPE_LEFT
        })

        val buffer = (depth.depthUpdates.firstWithin() as NSDKResult.Success).value
        assertEquals(1L, buffer.frameId)
        // Each value becomes 1 / depth: 1 gives 1, 2 gives 0.5, 4 gives 0.25, and a depth of 0
        // stays 0 instead of turning infinite.
        assertArrayEquals(floatArrayOf(1f, 0.5f, 0.25f, 0f), buffer.image, 0f)
        // The minimum is 0.25, not 0, so the empty pixel is left out of the range.
        assertEquals(0.25f, buffer.disparityMin, 0f)
        assertEquals(1f, buffer.disparityMax, 0f)
        // The frame's screen orientation is carried into the buffer.
        assertEquals(Orientation.LANDSCAPE_LEFT, buffer.orientation)
        session.close()
    }
}
