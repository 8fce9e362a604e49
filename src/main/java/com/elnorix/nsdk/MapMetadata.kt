package com.elnorix.nsdk

import com.google.ar.core.Pose

/**
 * What a map holds, as read by [com.elnorix.nsdk.mapping.MappingStorageSession.extractMetadata].
 *
 * @param nodeCount the number of nodes in the map
 * @param anchorPose where the given anchor stands in the map
 */
data class MapMetadata(val nodeCount: Int, val anchorPose: Pose)
