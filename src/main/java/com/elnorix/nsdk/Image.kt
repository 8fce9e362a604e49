package com.elnorix.nsdk

/** An image made by the SDK, row by row, one array element a pixel. */
sealed class Image {
    class IntImage(val data: IntArray, val width: Int, val height: Int, val type: ImageType) : Image()

    class ShortImage(val data: ShortArray, val width: Int, val height: Int, val type: ImageType) : Image()

    class FloatImage(val data: FloatArray, val width: Int, val height: Int, val type: ImageType) : Image()
}
