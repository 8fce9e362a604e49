package com.elnorix.nsdk

/**
 * The kinds of frame data that the running features ask for, as bits of
 * [NSDKSession.requestedDataFormats].
 */
enum class InputDataFlags(val value: Int) {
    NONE(0),
    CAMERA_IMAGE(1),
    PLATFORM_DEPTH(2),
    POSE(4),
    DEVICE_ORIENTATION(8),
    TRACKING_STATE(16),
    GPS_LOCATION(32),
    COMPASS(64);

    /** True when [formats] is exactly this value. */
    fun Is(formats: Int): Boolean = value == formats

    /** True when [formats] holds this flag. */
    fun Within(formats: Int): Boolean = formats and value != 0
}
