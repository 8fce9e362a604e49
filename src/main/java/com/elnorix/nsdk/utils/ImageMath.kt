package com.elnorix.nsdk.utils

import android.graphics.Matrix
import android.util.Log
import android.util.Size
import com.elnorix.nsdk.Orientation

/**
 * ImageMath aids in creating matrices to translate between coordinate spaces
 * present in the different image pipelines
 */
object ImageMath {
    /**
     * Concatenates `this` matrix with `other`, with `this` applied first
     *
     * Equivalent to `otherMatrix * myMatrix` because matrices are applied
     * right to left
     * @param other the left side of the multiplication
     * @returns the result of `other * this`
     */
    fun Matrix.concatenating(other: Matrix): Matrix {
        val concatenatedMatrix = Matrix(other)
        concatenatedMatrix.preConcat(this)
        return concatenatedMatrix
    }

    /**
     * Log an affine matrix in a human readable format.
     * @param tag The tag to use for logging. Defaults to "MatrixTest"
     * @param label The name of the matrix to use for logging. Defaults to "Matrix"
     */
    fun Matrix.logAffine(tag: String = "MatrixTest", label: String = "Matrix") {
        val values = FloatArray(9)
        this.getValues(values)
        val a = values[Matrix.MSCALE_X]
        val b = values[Matrix.MSKEW_Y]
        val c = values[Matrix.MSKEW_X]
        val d = values[Matrix.MSCALE_Y]
        val tx = values[Matrix.MTRANS_X]
        val ty = values[Matrix.MTRANS_Y]

        val formattedLine = "%s: a=%.6f, b=%.6f, c=%.6f, d=%.6f, tx=%.6f, ty=%.6f".format(
            label,
            a,
            b,
            c,
            d,
            tx,
            ty
        )
        Log.d(tag, formattedLine)
    }

    /**
     * Log a matrix in a human readable format.
     * @param tag The tag to use for logging. Defaults to "Matrix"
     * @param label The name of the matrix to use for logging. Defaults to "Matrix"
     */
    fun Matrix.logMatrix(tag: String = "Matrix", label: String = "Matrix") {
        val values = FloatArray(9)
        this.getValues(values)

        val stringBuilder = StringBuilder()
        stringBuilder.append("$label:\n")
        stringBuilder.append("[ %.4f, %.4f, %.4f ]\n".format(values[0], values[1], values[2]))
        stringBuilder.append("[ %.4f, %.4f, %.4f ]\n".format(values[3], values[4], values[5]))
        stringBuilder.append("[ %.4f, %.4f, %.4f ]".format(values[6], values[7], values[8]))

        Log.d(tag, stringBuilder.toString())
    }

    /**
     * Applies this projective matrix to (x, y) pairs in place,
     * clamping the results to the range [-1, 2]
     */
    fun Matrix.reprojectPoints(pts: FloatArray) {
        if (pts.size % 2 != 0) {
            throw IllegalArgumentException("Point array must contain even number of values (x, y pairs)")
        }

        val values = FloatArray(9)
        this.getValues(values)

        // Extract matrix elements for clarity
        val a00 = values[0]
        val a01 = values[1]
        val a02 = values[2]
        val a10 = values[3]
        val a11 = values[4]
        val a12 = values[5]
        val a20 = values[6]
        val a21 = values[7]
        val a22 = values[8]

        // Process pairs of values (x, y) in the array
        var i = 0
        while (i < pts.size) {
            val oldX = pts[i]
            val oldY = pts[i + 1]
            val z = a20 * oldX + a21 * oldY + a22
            val newX = (a00 * oldX + a01 * oldY + a02) / z
            val newY = (a10 * oldX + a11 * oldY + a12) / z
            pts[i] = newX.coerceIn(-1f, 2f)
            pts[i + 1] = newY.coerceIn(-1f, 2f)
            i += 2
        }
    }

    /**
     * Calculates a concatenated matrix containing the source crop and scaling
     * operations
     * @param source The size of the source surface the matrix acts on
     * @param target The size of the destination surface the matrix produces
     * @returns A matrix containing the two operations
     */
    fun affineCrop(source: Size, target: Size): Matrix {
        return ImageMath.NativeImageMathAffineCrop(source.width, source.height, target.width, target.height)
    }

    /**
     * Calculates a concatenated matrix containing the source crop and scaling
     * operations
     * @param source The source surface dimensions
     * @param srcOrientation The orientation of the source surface
     * @param target The destination surface dimensions
     * @param tgtOrientation The orientation of the destination surface
     * @returns A matrix representing a crop and fit operation between the two surfaces
     */
    fun affineFit(
        source: Size,
        srcOrientation: Orientation,
        target: Size,
        tgtOrientation: Orientation
    ): Matrix {
        // The native matrix is inverted before being returned
        val nsdkScaleMatrix = ImageMath.NativeImageMathAffineFit(
            source.width,
            source.height,
            srcOrientation.ordinal,
            target.width,
            target.height,
            tgtOrientation.ordinal
        )
        val swiftOrientedMatrix = Matrix()
        return if (nsdkScaleMatrix.invert(swiftOrientedMatrix)) {
            swiftOrientedMatrix
        } else {
            Matrix();
        }
    }

    /**
     * Calculates a matrix containing a rotation operation
     * @param angleRadians The angle, in radians, to rotate the surface by
     * @returns A matrix containing the rotation operation
     */
    fun affineRotation(angleRadians: Float): Matrix {
        return ImageMath.NativeImageMathAffineRotation(angleRadians)
    }

    fun affineScaling(scaleX: Float, scaleY: Float): Matrix {
        return ImageMath.NativeImageMathAffineScaling(scaleX, scaleY)
    }

    fun affineTranslation(translationX: Float, translationY: Float): Matrix {
        return ImageMath.NativeImageMathAffineTranslation(translationX, translationY)
    }

    fun affineInvertVertical(): Matrix {

        return ImageMath.NativeImageMathAffineInvertVertical()
    }

    fun affineInvertHorizontal(): Matrix {

        return ImageMath.NativeImageMathAffineInvertHorizontal()
    }

    /**
     * Calculates a matrix for going from a "real world"
     * 0,0 upper left
     * 1,1 lower right
     * coordinate to the view.
     * This uses the actual screen orientation
     */
    fun calculateViewRotation(
        fromOrientation: Orientation,
        toOrientation: Orientation
    ): Matrix {

        return ImageMath.NativeImageMathCalculateViewRotation(
            fromOrientation.ordinal, toOrientation.ordinal
        )

    }

    /**
     * Calculates a matrix for going from a "real world"
     * 0,0 upper left
     * 1,1 lower right
     * coordinate to a device rotated to the given orientation
     *
     * This *does not* use the view orientation;
     * it transforms to an output that is on the device rotated to the given orientation
     */
    fun calculateDeviceRotation(
        fromOrientation: Orientation,
        toOrientation: Orientation
    ): Matrix {

        return ImageMath.NativeImageMathCalculateDeviceRotation(
            fromOrientation.ordinal,
            toOrientation.ordinal
        )
    }

    /**
     * Calculates the transform that fits an image into a viewport.
     * If no image orientation is given, it is derived from the image's aspect ratio.
     * @see affineFit
     */
    fun displayTransform(
        orientation: Orientation,
        viewportSize: Size,
        imageSize: Size,
        fromOrientation: Orientation? = null
    ): Matrix {
        val fromOrientation =
            if (fromOrientation != null) {
                fromOrientation
            } else {
                if (imageSize.width > imageSize.height) Orientation.LANDSCAPE_LEFT else Orientation.PORTRAIT
            }

        return ImageMath.affineFit(
            imageSize,
            fromOrientation,
            viewportSize,
            orientation
        )
    }

    /**
     * Calculates a concatenated matrix containing the reprojection
     * operations from reference to target camera view and scaling
     * at normalized focus length
     * @param fx The horizontal focal length
     * @param fy The vertical focal length
     * @param cx The horizontal principal point
     * @param cy The vertical principal point
     * @param referenceView The 4x4 view matrix of the reference camera
     * @param targetView The 4x4 view matrix of the target camera
     * @param ratio The relative ratio between the reference and target focus length
     * @returns A matrix containing the reprojection operation
     */
    fun reprojection(
        fx: Float,
        fy: Float,
        cx: Float,
        cy: Float,
        referenceView: FloatArray,
        targetView: FloatArray,
        ratio: Float = 0.9f
    ): Matrix {
        require(referenceView.size == 16)
        require(targetView.size == 16)

        val returnedMatrix = ImageMath.NativeImageMathReprojection(
            fx, fy, cx, cy,
            referenceView,
            targetView,
            ratio
        )

        val invertedMatrix = Matrix()
        return if (returnedMatrix.invert(invertedMatrix)) {
            invertedMatrix
        } else {
            // Return an identity matrix to represent "doing nothing" to avoid throwing an exception.
            Log.w("ImageMath", "Reprojection matrix inversion failed. Returning identity matrix.")
            Matrix()
        }
    }

    init {
        System.loadLibrary("main")
        System.loadLibrary("LightshipARDK")
    }

    @JvmStatic
    private external fun NativeImageMathAffineCrop(
        srcWidth: Int,
        srcHeight: Int,
        dstWidth: Int,
        dstHeight: Int
    ): Matrix

    @JvmStatic
    private external fun NativeImageMathAffineFit(
        srcWidth: Int,
        srcHeight: Int,
        srcOrientation: Int,
        dstWidth: Int,
        dstHeight: Int,
        dstOrientation: Int,
    ): Matrix

    @JvmStatic
    private external fun NativeImageMathAffineRotation(angleRadians: Float): Matrix

    @JvmStatic
    private external fun NativeImageMathAffineScaling(scaleX: Float, scaleY: Float): Matrix
    @JvmStatic
    private external fun NativeImageMathAffineTranslation(
        translationX: Float,
        translationY: Float
    ): Matrix

    @JvmStatic
    private external fun NativeImageMathAffineInvertVertical(): Matrix
    @JvmStatic
    private external fun NativeImageMathAffineInvertHorizontal(): Matrix

    @JvmStatic
    private external fun NativeImageMathCalculateViewRotation(fromOrientation: Int, toOrientation: Int): Matrix

    @JvmStatic
    private external fun NativeImageMathCalculateDeviceRotation(fromOrientation: Int, toOrientation: Int): Matrix
    @JvmStatic
    private external fun NativeImageMathReprojection(
        fx: Float,
        fy: Float,
        cx: Float,
        cy: Float,
        referenceView: FloatArray,
        targetView: FloatArray,
        ratio: Float
    ): Matrix
}
