/*
 * Holds the three camera-space images from one scanner raycast: colors, normals, and positions
 * with confidence. The secondary constructor builds them from raw arrays and sizes.
 */
package com.elnorix.nsdk.scanning

import com.elnorix.nsdk.Image
import com.elnorix.nsdk.ImageType

/** The results of a scanner raycast for the current views. */
data class RaycastBuffer(
    val rgba: Image.IntImage,
    val normals: Image.IntImage,
    val positionAndConfidence: Image.ShortImage,
) {
    /**
     * Each array comes with its own width and height, so the three images need not share a size.
     * The image type of each one is fixed here.
     */
    constructor(
        rgbaData: IntArray,
        rgbaWidth: Int,
        rgbaHeight: Int,
        normalsData: IntArray,
        normalsWidth: Int,
        normalsHeight: Int,
        positionAndConfidenceData: ShortArray,
        positionAndConfidenceWidth: Int,
        positionAndConfidenceHeight: Int,
    ) : this(
        Image.IntImage(rgbaData, rgbaWidth, rgbaHeight, ImageType.RGBX),
        Image.IntImage(normalsData, normalsWidth, normalsHeight, ImageType.RaycastNormals),
        Image.ShortImage(
            positionAndConfidenceData,
            positionAndConfidenceWidth,
            positionAndConfidenceHeight,
            ImageType.RaycastPositionAndConfidence,
        ),
    )
}
