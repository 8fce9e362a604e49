package com.elnorix.nsdk

/**
 * Configuration for device mapping.
 *
 * @constructor Constructs a [DeviceMappingConfig] with the given values.
 * @param trackingEdgesDisabled Whether tracking edges are disabled.
 * @param slickLearnedFeaturesEnabled Whether slick learned features are enabled.
 * @param slickMapperFrameRate Frame rate of the slick mapper.
 * @param splitterMaxDistanceMeters Maximum distance in meters used by the splitter.
 * @param splitterMaxDurationSeconds Maximum duration in seconds used by the splitter.
 */
class DeviceMappingConfig(
    var trackingEdgesDisabled: Boolean = false,
    var slickLearnedFeaturesEnabled: Boolean = false,
    var slickMapperFrameRate: Int = 0,
    var splitterMaxDistanceMeters: Float = 0.0F,
    var splitterMaxDurationSeconds: Float = 0.0F
)
