package com.elnorix.nsdk

import androidx.annotation.Keep

/**
 * A single connected area that is covered (or not-covered) by a given vector of
 * localization targets in VPS (Visual Positioning System)
 */
@Keep
data class CoverageArea(
    /** A counter-clock-wise polygon for the boundary of the area */
    val shape: Array<LatLng>,
    /** The approximate centroid of the area */
    val center: LatLng,
    /** The localization targets that are contained in this area */
    val localizationTargets: Array<String>,
    /** The localizability within this area */
    val localizability: Localizability,
)
{
    constructor(shape: Array<LatLng>, center: LatLng, localizationTargets: Array<String>, localizabilityValue: Int): this(
        shape, center, localizationTargets, Localizability.From(localizabilityValue)!!
    )
}
