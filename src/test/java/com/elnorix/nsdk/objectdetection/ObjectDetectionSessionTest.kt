/*
 * Sends one 4×4 depth frame with a nearer square in its middle, reads the single detection and its
 * class name, then maps the box from the 4×4 image to a 400×400 viewport.
 */
package com.elnorix.nsdk.objectdetection

import android.graphics.Matrix
import android.util.Size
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
class ObjectDetectionSessionTest {
    @Test
    fun aNearObjectInAFrameIsDetectedAndMappedToTheView() {
        val session = openSession()
        val detection = session.objectDetection.acquire()
        detection.configure(ObjectDetectionConfig(0, 1, 2))
        detection.start()
        // A 25 cm box 1 m ahead of a wall 4 m away, in the middle four pixels.
        val depth = FloatArray(16) { i -> if (i in setOf(5, 6, 9, 10)) 1f else 4f }
        // Focal length 8 on a 4-pixel image, with the principal point at (2, 2). A 0.25 m box 1 m
        // away spans 8 × 0.25 / 1 = 2 pixels.
        session.sendFrame(frame(1, depth = depth, focal = 8f))

        val result = (detection.getDetectionUpdates().firstWithin() as NSDKResult.Success).value
        val detected = result.toDetectedObjects().single()
        assertEquals("small object", (detection.getClassNames() as NSDKResult.Success).value[detected.classId])
        // The box runs from 1 to 3 on both axes, the middle two pixels, with probability 1.
        assertArrayEquals(floatArrayOf(1f, 3f, 1f, 3f, 1f),
            floatArrayOf(detected.left, detected.right, detected.top, detected.bottom, detected.probability), 0f)

        val mapping = detection.calculateViewportMapping(Size(400, 400), Orientation.LANDSCAPE_LEFT)
        // The view is 100 times the 4×4 image, so 1 maps to 100 and 3 to 300. The extra matrix
        // passed is the identity.
        val onScreen = detected.transformed(mapping, Matrix(), Size(4, 4), Size(400, 400))
        assertArrayEquals(floatArrayOf(100f, 300f, 100f, 300f),
            floatArrayOf(onScreen.left, onScreen.right, onScreen.top, onScreen.bottom), 1e-3f)
        session.close()
    }
}
