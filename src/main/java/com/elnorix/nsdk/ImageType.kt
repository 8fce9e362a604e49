package com.elnorix.nsdk

/** What the pixels of an [Image] hold. */
enum class ImageType {
    RGBX,
    RaycastNormals,
    RaycastPositionAndConfidence,
    SemanticsConfidence,
    SemanticsPackedChannels,
    SemanticsSuppressionMask,
}
