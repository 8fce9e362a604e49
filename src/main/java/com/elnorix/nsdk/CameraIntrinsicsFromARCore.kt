/*
 * Copies focal length, principal point and image dimensions from an ARCore CameraIntrinsics at
 * construction.
 */
package com.elnorix.nsdk

class CameraIntrinsicsFromARCore(
    arcoreIntrinsics: com.google.ar.core.CameraIntrinsics
) : CameraIntrinsics(
    arcoreIntrinsics.getFocalLength().copyOf(),
    arcoreIntrinsics.getPrincipalPoint().copyOf(),
    arcoreIntrinsics.getImageDimensions().copyOf()
)
