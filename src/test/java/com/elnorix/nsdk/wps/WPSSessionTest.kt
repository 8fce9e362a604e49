/*
 * Checks the order in which WPS becomes ready, and how it places a caller-supplied local pose. The
 * first check is that it fails before any frame and without a heading. Once a frame has both, the
 * pose is moved north by its forward offset and raised by its height.
 */
package com.elnorix.nsdk.wps

import com.elnorix.nsdk.NSDKResult
import com.elnorix.nsdk.WPSError
import com.elnorix.nsdk.firstWithin
import com.elnorix.nsdk.frame
import com.elnorix.nsdk.location
import com.elnorix.nsdk.openSession
import com.google.ar.core.Pose
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WPSSessionTest {
    @Test
    fun geolocationUpdatesPlaceTheProvidedPose() {
        val session = openSession()
        val wps = session.wps.acquire()
        wps.start()
        // No frame yet, so there is nothing to start from.
        assertEquals(WPSError.NOT_INITIALIZED, (wps.getLatestLocation() as NSDKResult.Error).code)
        session.sendFrame(frame(1, location = location(40.0, -74.0)))
        // The frame has a location but no heading, which is still not enough to place a pose.
        assertEquals(WPSError.NO_HEADING, (wps.getLatestLocation() as NSDKResult.Error).code)

        session.sendFrame(frame(2, location = location(40.0, -74.0, altitude = 20.0), heading = 0f))
        // The lambda supplies the pose to place on each update; the stream may first yield errors,
        // so the test waits for a Success.
        val update = wps.geolocationUpdates({ Pose.makeTranslation(0f, 2f, -50f) })
            .firstWithin { it is NSDKResult.Success } as NSDKResult.Success
        // Heading 0 means -z is north: 50 m adds 50 / 6378137 rad ≈ 0.000449° of latitude.
        assertEquals(40.0 + Math.toDegrees(50 / 6378137.0), update.value.latitude, 1e-9)
        assertEquals(-74.0, update.value.longitude, 1e-9)
        // Altitude is the frame's 20 m plus the pose's 2 m of y.
        assertEquals(22.0, update.value.altitude, 1e-6)
        assertEquals(0.0, update.value.heading, 1e-3)
        session.close()
    }
}
