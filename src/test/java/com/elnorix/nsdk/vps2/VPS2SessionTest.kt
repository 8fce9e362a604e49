/*
 * Checks that a VPS2 anchor becomes tracked after one located frame, and that the transformer this
 * produces maps local poses to geolocations and back. The test also requires that every network
 * request recorded along the way is marked successful.
 */
package com.elnorix.nsdk.vps2

import com.elnorix.nsdk.AnchorTrackingState
import com.elnorix.nsdk.NetworkRequestStatus
import com.elnorix.nsdk.firstWithin
import com.elnorix.nsdk.frame
import com.elnorix.nsdk.location
import com.elnorix.nsdk.openSession
import com.google.ar.core.Pose
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VPS2SessionTest {
    @Test
    fun anAnchorLocalizesAndTheTransformerPlacesPosesOnTheEarth() {
        val session = openSession()
        val vps2 = session.vps2.acquire()
        vps2.start()
        // No transformer exists until a frame has arrived.
        assertFalse(vps2.latestTransformer.isAvailable)
        val id = vps2.createAnchor(Pose.makeTranslation(0f, 0f, -3f))

        session.sendFrame(frame(1, location = location(48.85, 2.35), heading = 90f))
        // Earlier updates that are not yet TRACKED are skipped.
        val update = vps2.anchorUpdates.firstWithin { it.trackingState == AnchorTrackingState.TRACKED }
        assertArrayEquals(id, update.uuid)
        val transformer = vps2.transformerUpdates.firstWithin()
        assertEquals(VPS2TrackingState.PRECISE, transformer.trackingState)
        assertTrue(vps2.latestNetworkRequestRecords.all { it.status == NetworkRequestStatus.SUCCESSFUL })

        // Facing east, a step forward is a step east.
        val ahead = vps2.getGeolocation(transformer, Pose.makeTranslation(0f, 0f, -10f))
        assertEquals(48.85, ahead.latitude, 1e-9)
        // Ten metres east at latitude 48.85° is 10 / (6378137 · cos 48.85°) rad ≈ 0.000136° of
        // longitude, because a degree of longitude shrinks with the cosine of the latitude.
        assertEquals(2.35 + Math.toDegrees(10 / (6378137.0 * Math.cos(Math.toRadians(48.85)))), ahead.longitude, 1e-9)
        assertEquals(90.0, ahead.heading, 1e-3)
        // Converting the geolocation back must give the original local translation (0, 0, -10)
        // within a millimetre.
        val back = vps2.getPose(transformer, ahead.geolocationData)
        assertArrayEquals(floatArrayOf(0f, 0f, -10f), back.translation, 1e-3f)
        session.close()
    }
}
