/*
 * Starts a semantics feature, sends one 4×4 depth frame, and reads back per-pixel channel bits and
 * then the confidence image for one channel. Each read waits up to ten seconds for the first
 * update on its flow.
 */
package com.elnorix.nsdk.awareness.semantics

import com.elnorix.nsdk.Image
import com.elnorix.nsdk.NSDKResult
import com.elnorix.nsdk.firstWithin
import com.elnorix.nsdk.frame
import com.elnorix.nsdk.openSession
import java.util.EnumSet
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SemanticsSessionTest {
    @Test
    fun aFramesPixelsAreLabelledSkyAndGround() {
        val session = openSession()
        val semantics = session.semantics.acquire()
        // Every channel gets a threshold of 0.5, one per entry of SemanticsChannel.
        semantics.configure(SemanticsConfig().apply { thresholds = FloatArray(SemanticsChannel.entries.size) { 0.5f } })
        semantics.start()
        // The camera 1.5 m above a floor, looking level: the upper rows see nothing, the lower rows the floor.
        val depth = FloatArray(16) { i -> listOf(0f, 0f, 6f, 2f)[i / 4] }
        session.sendFrame(frame(1, depth = depth))

        val packed = (semantics.packedChannelsUpdates.firstWithin() as NSDKResult.Success).value
        val bits = (packed.image as Image.IntImage).data
        // Pixel 0 (top-left) holds only Sky, and pixel 15 (bottom-right) holds only Ground.
        assertEquals(EnumSet.of(SemanticsChannel.Sky), semantics.unpackChannelsFromBitmask(bits[0]))
        assertEquals(EnumSet.of(SemanticsChannel.Ground), semantics.unpackChannelsFromBitmask(bits[15]))
        // confidenceChannel picks which channel confidenceUpdates reports.
        semantics.confidenceChannel = SemanticsChannel.Ground
        val ground = (semantics.confidenceUpdates.firstWithin() as NSDKResult.Success).value
        // The first 8 pixels, the two upper rows, have Ground confidence 0, and the lower 8 have
        // 1.
        assertArrayEquals(FloatArray(16) { i -> if (i < 8) 0f else 1f }, (ground.image as Image.FloatImage).data, 0f)
        session.close()
    }
}
