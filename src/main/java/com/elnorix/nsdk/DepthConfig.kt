package com.elnorix.nsdk

/**
 * Depth related settings.
 *
 * @constructor Constructs the [DepthConfig] with the given parameter values.
 * @param framerate Frame rate used for depth.
 * @param featureMode Feature mode, should be left unspecified.
 */
class DepthConfig(
    var framerate: Int = 0,
    var featureMode: AwarenessFeatureMode = AwarenessFeatureMode.UNSPECIFIED
)
