/*
 * Checks session-wide rules. A feature throws NsdkFeatureNotInitializedStatusException until it is
 * acquired and again after it is closed. requestedDataFormats follows the features that are
 * running. The log callback receives messages only while the level allows them.
 */
package com.elnorix.nsdk

import com.elnorix.nsdk.logging.LogLevel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NSDKSessionTest {
    @Test
    fun callsBeforeASessionIsInitializedTakeTheNotInitializedError() {
        val session = openSession()
        // vps and depthSession are reachable before acquire(), but their calls throw.
        assertThrows(NsdkFeatureNotInitializedStatusException::class.java) { session.vps.start() }
        assertThrows(NsdkFeatureNotInitializedStatusException::class.java) { session.depthSession.latestDepth() }
        session.vps.acquire().start()
        // Closing the feature returns it to the uninitialized state, so start() throws again until
        // it is acquired anew.
        session.vps.close()
        assertThrows(NsdkFeatureNotInitializedStatusException::class.java) { session.vps.start() }
        session.close()
    }

    @Test
    fun requestedDataFormatsFollowTheRunningFeatures() {
        val session = openSession()
        // With no feature started, the requested formats equal NONE.
        assertTrue(InputDataFlags.NONE.Is(session.requestedDataFormats))
        session.depthSession.acquire().start()
        val formats = session.requestedDataFormats
        // Starting depth adds PLATFORM_DEPTH but not GPS_LOCATION.
        assertTrue(InputDataFlags.PLATFORM_DEPTH.Within(formats))
        assertTrue(!InputDataFlags.GPS_LOCATION.Within(formats))
        session.close()
    }

    @Test
    fun logMessagesReachTheCallbackAtItsLevel() {
        val messages = mutableListOf<String>()
        val session = openSession(logCallback = { _, category, _, _, message -> messages += "$category $message" })
        session.vps.acquire()
        session.setCallbackLogLevel(LogLevel.Off)
        session.wps.acquire()
        session.close()
        // Only the message logged when Vps is created arrives. After the level is set to Off,
        // acquiring Wps and closing the session record nothing.
        assertEquals(listOf("Vps created"), messages)
    }
}
