/*
 * Converts an ARGB bitmap into a YUV_420_888 image by filling an image dequeued from an
 * ImageWriter and then acquiring it back from the ImageReader whose surface that writer feeds.
 * bitmapToYuvImage creates the reader/writer pair, fills the input image with fillYuvFromBitmap,
 * queues it, and acquires the latest image from the reader. The returned handler owns the reader,
 * the writer and the image together. Luma is written at full resolution and chroma at half
 * resolution in each dimension.
 */
package com.elnorix.nsdk.playback

import android.graphics.Bitmap
import android.graphics.ImageFormat
import android.media.Image
import android.media.ImageReader
import android.media.ImageWriter
import android.util.Log

/**
 * Converts bitmaps into [android.graphics.ImageFormat.YUV_420_888] images with separate Y/U/V planes.
 */
object PlaybackImageUtility {

    private const val TAG = "PlaybackImageUtility"

    class YuvImageHandler(
        private val reader: ImageReader,
        private val writer: ImageWriter,
        val image: Image,
    ) {
        /**
         * The nested finally blocks still close the writer and reader when an earlier close
         * throws.
         */
        fun close() {
            try {
                image.close()
            } finally {
                try {
                    writer.close()
                } finally {
                    reader.close()
                }
            }
        }
    }

    /**
     * Expects an image with the bitmap's size, as bitmapToYuvImage creates the reader from the
     * bitmap's width and height.
     */
    private fun fillYuvFromBitmap(bitmap: Bitmap, image: Image) {
        val width = bitmap.width
        val height = bitmap.height

        val yPlane = image.planes[0]
        val uPlane = image.planes[1]
        val vPlane = image.planes[2]

        val yBuffer = yPlane.buffer
        val uBuffer = uPlane.buffer
        val vBuffer = vPlane.buffer

        val yRowStride = yPlane.rowStride
        val uRowStride = uPlane.rowStride
        val vRowStride = vPlane.rowStride
        val uPixelStride = uPlane.pixelStride
        val vPixelStride = vPlane.pixelStride

        val pixels = IntArray(width * height)
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)

        var yOffset = 0

        // Y plane
        for (j in 0 until height) {
            for (i in 0 until width) {
                val pixel = pixels[j * width + i]
                val r = (pixel shr 16) and 0xFF
                val g = (pixel shr 8) and 0xFF
                val b = pixel and 0xFF
                // The integer weights sum to 256, so white (r=g=b=255) gives (256*255)>>8 = 255.
                val y = ((77 * r + 150 * g + 29 * b) shr 8).coerceIn(0, 255)
                yBuffer.position(yOffset++)
                yBuffer.put(y.toByte())
            }
            // Skips the row padding so that row j starts at j*yRowStride.
            yOffset += yRowStride - width
        }

        // U and V planes (2×2 average per chroma sample)
        val chromaWidth = width / 2
        // Integer division drops the last odd column or row; for example, width 5 gives 2 chroma
        // columns covering pixels 0 to 3.
        val chromaHeight = height / 2

        var uOffset = 0
        var vOffset = 0

        for (chromaRow in 0 until chromaHeight) {
            for (chromaCol in 0 until chromaWidth) {
                var sumR = 0
                var sumG = 0
                var sumB = 0

                for (y2 in 0 until 2) {
                    for (x2 in 0 until 2) {
                        val row = 2 * chromaRow + y2
                        val col = 2 * chromaCol + x2
                        val index = row * width + col
                        val pixel = pixels[index]
                        sumR += (pixel shr 16) and 0xFF
                        sumG += (pixel shr 8) and 0xFF
                        sumB += pixel and 0xFF
                    }
                }

                sumR /= 4
                sumG /= 4
                sumB /= 4

                // Each weight set sums to zero (-43-84+127 and 127-106-21), so gray input gives u
                // = v = 128.
                val u = (((-43 * sumR - 84 * sumG + 127 * sumB) shr 8) + 128).coerceIn(0, 255)
                val v = (((127 * sumR - 106 * sumG - 21 * sumB) shr 8) + 128).coerceIn(0, 255)

                uBuffer.position(uOffset)
                uBuffer.put(u.toByte())
                vBuffer.position(vOffset)
                vBuffer.put(v.toByte())

                // The pixel stride covers chroma planes whose samples are more than one byte
                // apart.
                uOffset += uPixelStride
                vOffset += vPixelStride
            }

            // Moves to the start of the next chroma row, so each row advances exactly one row
            // stride in total.
            uOffset += uRowStride - chromaWidth * uPixelStride
            vOffset += vRowStride - chromaWidth * vPixelStride
        }
    }

    /**
     * Builds an [Image] backed by [ImageWriter]/[ImageReader] from [bitmap].
     * Caller must [YuvImageHandler.close] when done.
     *
     * Returns null for an empty bitmap or when the conversion fails; on failure the writer and
     * reader are closed.
     */
    fun bitmapToYuvImage(bitmap: Bitmap): YuvImageHandler? {
        val width = bitmap.width
        val height = bitmap.height
        // Returns before any reader or writer is allocated.
        if (width <= 0 || height <= 0) return null

        val reader =
            ImageReader.newInstance(width, height, ImageFormat.YUV_420_888, /* maxImages = */ 2)
        val writer = ImageWriter.newInstance(reader.surface, /* maxImages = */ 2)
        try {
            val inputImage = writer.dequeueInputImage()
            try {
                fillYuvFromBitmap(bitmap, inputImage)
                writer.queueInputImage(inputImage)
            } catch (e: Exception) {
                // Releases the dequeued image before rethrowing; the outer catch then closes the
                // writer and the reader.
                inputImage.close()
                throw e
            }
            // The queued image reaches the reader through its surface; a null result here is
            // treated as a failure.
            val image =
                reader.acquireLatestImage()
                    ?: throw IllegalStateException("acquireLatestImage returned null after queueInputImage")
            return YuvImageHandler(reader, writer, image)
        } catch (e: Exception) {
            Log.e(TAG, "bitmapToYuvImage failed", e)
            writer.close()
            reader.close()
            return null
        }
    }
}
