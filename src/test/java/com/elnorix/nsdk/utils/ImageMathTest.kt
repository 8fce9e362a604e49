/*
 * Checks that the view rotation and the device rotation computed for the same pair of
 * orientations, portrait and landscape-left, undo each other, so that concatenating them gives the
 * identity matrix.
 */
package com.elnorix.nsdk.utils

import android.graphics.Matrix
import com.elnorix.nsdk.Orientation
import com.elnorix.nsdk.utils.ImageMath.concatenating
import org.junit.Assert.assertArrayEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ImageMathTest {
    @Test
    fun aDeviceRotationUndoesTheViewRotation() {
        val view = ImageMath.calculateViewRotation(Orientation.PORTRAIT, Orientation.LANDSCAPE_LEFT)
        val device = ImageMath.calculateDeviceRotation(Orientation.PORTRAIT, Orientation.LANDSCAPE_LEFT)
        // Reads the nine values of the concatenated matrix; a new Matrix() supplies the identity
        // values it is compared with, within 1e-6.
        val values = FloatArray(9).also { with(ImageMath) { view.concatenating(device) }.getValues(it) }
        assertArrayEquals(FloatArray(9).also { Matrix().getValues(it) }, values, 1e-6f)
    }
}
