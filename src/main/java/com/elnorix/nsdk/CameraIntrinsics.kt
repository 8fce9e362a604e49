/*
 * Stores pinhole camera intrinsics as two-element (x, y) arrays and returns them as new copies, as
 * a 3x3 matrix, or written into a caller's array at an offset.
 */
package com.elnorix.nsdk

open class CameraIntrinsics(
    /** Returns the focal length as a float array of size 2. */
    val focalLengthArray: FloatArray = FloatArray(2),
    /** Returns the principal point as a float array of size 2. */
    val principalPointArray: FloatArray = FloatArray(2),
    /** Returns the image dimensions as an int array of size 2. */
    val imageDimensionsArray: IntArray = IntArray(2)
) {
    /**
     * Each call returns a fresh copy, so editing the result leaves this object unchanged.
     */
    open fun getFocalLength(): FloatArray = focalLengthArray.copyOf()
    open fun getImageDimensions(): IntArray = imageDimensionsArray.copyOf()
    open fun getPrincipalPoint(): FloatArray = principalPointArray.copyOf()

    /**
     * Builds rows [fx, 0, cx], [0, fy, cy], [0, 0, 1]; for example, focal length (500, 510) and
     * principal point (320, 240) give a first row of [500, 0, 320].
     */
    open fun toFloatArray(): Array<FloatArray> {
        val intrinsics = floatArrayOf(
            focalLengthArray[0], 0f, principalPointArray[0],
            0f, focalLengthArray[1], principalPointArray[1],
            0f, 0f, 1f
        )
        val array = floatArrayOf(
            intrinsics[0],
            intrinsics[1],
            intrinsics[2],
            intrinsics[3],
            intrinsics[4],
            intrinsics[5],
            intrinsics[6],
            intrinsics[7],
            intrinsics[8]
        )
        return arrayOf(
            floatArrayOf(array[0], array[1], array[2]),
            floatArrayOf(array[3], array[4], array[5]),
            floatArrayOf(array[6], array[7], array[8])
        )
    }

    /**
     * A null dest writes nothing; otherwise dest must have indices offset and offset+1, or writing
     * throws.
     */
    open fun getFocalLength(dest: FloatArray?, offset: Int) {
        dest?.let {
            it[offset] = focalLengthArray[0]
            it[offset + 1] = focalLengthArray[1]
        }
    }

    open fun getImageDimensions(dimensions: IntArray?, offset: Int) {
        dimensions?.let {
            it[offset] = imageDimensionsArray[0]
            it[offset + 1] = imageDimensionsArray[1]
        }
    }

    open fun getPrincipalPoint(dest: FloatArray?, offset: Int) {
        dest?.let {
            it[offset] = principalPointArray[0]
            it[offset + 1] = principalPointArray[1]
        }
    }
}
