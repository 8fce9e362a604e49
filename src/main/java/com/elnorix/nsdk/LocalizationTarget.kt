package com.elnorix.nsdk

import androidx.annotation.Keep

/**
 * A place that VPS can localize against.
 *
 * @param identifier the id to ask a hint image for
 * @param name the target's name
 * @param center where the target is
 * @param imageUrl where its hint image is kept
 */
@Keep
data class LocalizationTarget(
    val identifier: String,
    val name: String,
    val center: LatLng,
    val imageUrl: String,
)
