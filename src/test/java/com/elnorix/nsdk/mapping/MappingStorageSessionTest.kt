/*
 * Builds a map on the device from two tracked frames, writes it to a file, and adds the bytes back
 * to the store. It then reads the root anchor's metadata and merges an update produced by a third
 * frame.
 */
package com.elnorix.nsdk.mapping

import com.elnorix.nsdk.firstWithin
import com.elnorix.nsdk.frame
import com.elnorix.nsdk.openSession
import com.elnorix.nsdk.tempDir
import com.google.ar.core.Pose
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MappingStorageSessionTest {
    @Test
    fun aMapMadeOnTheDeviceIsSavedAndReadBack() {
        val session = openSession()
        val mapper = session.mapping.acquire()
        val store = session.mapStore.acquire()
        mapper.start()
        mapper.startCreating()
        session.sendFrame(frame(1, pose = Pose.makeTranslation(0f, 1f, 0f)))
        session.sendFrame(frame(2, pose = Pose.makeTranslation(1f, 1f, 0f)))
        // mapUpdates can emit null, so the test waits for the first non-null map. At that point
        // the store holds no pending update.
        val map = store.mapUpdates.firstWithin { it != null }!!
        assertNull(store.update)

        val file = File(tempDir(), "room.map").apply { writeBytes(map) }
        // The bytes make a round trip through a file before being added, and the store's data
        // equals them exactly.
        store.add(file.readBytes())
        assertArrayEquals(map, store.data)
        val metadata = store.extractMetadata(store.createRootAnchor()!!, store.data!!)!!
        // There are two nodes, one per frame, and the anchor sits at the first frame's position
        // (0, 1, 0).
        assertEquals(2, metadata.nodeCount)
        assertArrayEquals(floatArrayOf(0f, 1f, 0f), metadata.anchorPose.translation, 0f)

        session.sendFrame(frame(3, pose = Pose.makeTranslation(2f, 1f, 0f)))
        // The third frame creates an update, and merging it gives 1.5 times the two-frame size, so
        // a 200-byte map merges to 300 bytes.
        assertEquals(3 * map.size / 2, store.mergeUpdate(store.data!!, store.update!!)!!.size)
        session.close()
    }
}
