/*
 * Checks that an anchor payload made by one VPS run can be tracked by a later run, and that the
 * first frame with a location and heading both localizes that anchor and lets device poses be
 * turned into geolocations.
 */
package com.elnorix.nsdk.vps

import com.elnorix.nsdk.AnchorTrackingState
import com.elnorix.nsdk.NSDKResult
import com.elnorix.nsdk.VPSConfig
import com.elnorix.nsdk.VpsGraphOperationError
import com.elnorix.nsdk.firstWithin
import com.elnorix.nsdk.frame
import com.elnorix.nsdk.location
import com.elnorix.nsdk.openSession
import com.google.ar.core.Pose
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VPSSessionTest {
    @Test
    fun aTrackedAnchorIsLocalizedByTheNextTrackedFrame() {
        val session = openSession()
        val creator = session.vps.acquire()
        creator.start()
        // The payload is taken while the first run is started, then that run is stopped before
        // tracking begins.
        val payload = creator.getAnchorPayload(creator.createAnchor(Pose.makeTranslation(1f, 0f, -2f)))
        creator.stop()

        // also returns the same instance, so this reconfigures the creator with a default
        // VPSConfig rather than making a second VPS.
        val vps = creator.also { it.configure(VPSConfig()) }
        vps.start()
        val id = vps.trackAnchor(payload)
        // Before any frame, the new anchor has no update and the device cannot be placed on the
        // earth.
        assertNull(vps.getAnchorUpdate(id))
        assertEquals(VpsGraphOperationError.NOT_LOCALIZED,
            (vps.getDevicePoseAsGeolocation(Pose.IDENTITY) as NSDKResult.Error).code)

        session.sendFrame(frame(1, location = location(51.5, -0.12), heading = 0f))
        val update = vps.getAnchorUpdates().firstWithin()
        assertArrayEquals(id, update.uuid)
        assertEquals(AnchorTrackingState.TRACKED, update.trackingState)
        assertArrayEquals(floatArrayOf(1f, 0f, -2f), update.anchorToLocalTrackingTransform.translation, 1e-6f)
        assertEquals(1_100L, update.timestampMs)

        // With heading 0, -z points north, so 100 m ahead adds 100 / 6378137 rad ≈ 0.000898° of
        // latitude and leaves longitude unchanged.
        val north = vps.getDevicePoseAsGeolocation(Pose.makeTranslation(0f, 0f, -100f)) as NSDKResult.Success
        assertEquals(51.5 + Math.toDegrees(100 / 6378137.0), north.value.latitude, 1e-9)
        assertEquals(-0.12, north.value.longitude, 1e-9)
        session.close()
    }
}
