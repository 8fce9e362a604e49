/*
 * Exercises the coverage side of a session opened on a local coverage file. A radius query around
 * a point must return only the targets within that radius, nearest first, each with a coverage
 * area built around the target. Hint images are read from files beside the coverage file, and a
 * target without an image gives a not-found error.
 */
package com.elnorix.nsdk.vps

import com.elnorix.nsdk.AsyncResult
import com.elnorix.nsdk.LatLng
import com.elnorix.nsdk.Localizability
import com.elnorix.nsdk.VpsCoverageError
import com.elnorix.nsdk.openSession
import com.elnorix.nsdk.tempDir
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VPSCoverageSessionTest {
    @Test
    fun areaTargetsAroundAPointComeNearestFirstWithTheirHintImages() = runBlocking {
        val dir = tempDir()
        // Only "fountain" names an image file, so it is the only target with a hint image.
        File(dir, "fountain.jpg").writeBytes(byteArrayOf(1, 2, 3))
        val coverage = File(dir, "coverage.json").apply {
            writeText("""{"targets": [
                {"id": "far", "name": "Far", "latitude": 10.0, "longitude": 20.0},
                {"id": "fountain", "name": "Fountain", "latitude": 10.0003, "longitude": 20.0005, "localizability": 2,
                 "image": "fountain.jpg", "radius": 15},
                {"id": "gate", "name": "Gate", "latitude": 10.0, "longitude": 20.0003}]}""")
        }
        val session = openSession(coverage = coverage)
        val vpsCoverage = session.vpsCoverage.acquire()

        // From (10.0, 20.0005), using metres per degree of about 111320: "gate" lies 0.0002° of
        // longitude away (about 21.9 m at latitude 10°), and "fountain" 0.0003° of latitude away
        // (about 33.4 m). "far" lies 0.0005° of longitude away (about 54.8 m), past the 50 m
        // radius.
        val result = vpsCoverage.getAreaTargets(LatLng(10.0, 20.0005), 50) as AsyncResult.Success
        assertEquals(listOf("gate", "fountain"), result.value.map { it.localizationTarget.identifier })
        val fountain = result.value[1].coverageArea
        assertEquals(Localizability.PRODUCTION, fountain.localizability)
        assertArrayEquals(arrayOf("fountain"), fountain.localizationTargets)
        // The area is an 8-point polygon around the target's point.
        assertEquals(8, fountain.shape.size)
        // The allowed latitude offset of each vertex is the 15 m radius turned into degrees on a
        // sphere of radius 6378137 m: 15 / 6378137 rad ≈ 0.000135°.
        assertTrue(fountain.shape.all { Math.abs(it.latitude - 10.0003) <= Math.toDegrees(15 / 6378137.0) + 1e-12 })

        assertArrayEquals(byteArrayOf(1, 2, 3), (vpsCoverage.getHintImage("fountain") as AsyncResult.Success).value)
        assertEquals(VpsCoverageError.HTTP_RESPONSE_ERROR_NOT_FOUND,
            (vpsCoverage.getHintImage("gate") as AsyncResult.Error).code)
        session.close()
    }
}
