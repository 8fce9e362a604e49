package com.elnorix.nsdk

import androidx.annotation.Keep

/** A point on the earth, in degrees. */
@Keep
data class LatLng(val latitude: Double, val longitude: Double)
