/*
 * Draws a full-screen overlay of white bands that sweep outward over the scene, using the current
 * depth image. Each draw copies the depth values into a float texture. It builds one UV matrix
 * from the display transform, a vertical flip and a reprojection from ImageMath, then inverts it
 * so the vertex shader maps screen UVs into the depth image. It also passes the depth intrinsics
 * and the inverted view transform, so the fragment shader can rebuild world points and shade them
 * by their distance from the camera. GL objects are made lazily on the first draw that has depth
 * data, the current frame comes from the shared FrameHolder, and dispose deletes the texture and
 * program.
 */
package app.scene

import android.graphics.Matrix
import android.opengl.GLES20
import android.opengl.GLES30
import android.util.Log
import android.util.Size
import com.elnorix.nsdk.DepthBuffer
import com.elnorix.nsdk.Orientation
import com.elnorix.nsdk.utils.ImageMath
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import kotlin.math.atan

/**
 * As a FrameListener, initGl may be called by the owner or lazily from draw, draw runs once per
 * frame, and dispose deletes the GL objects; all of them issue GL calls, so the GL context must be
 * current on the calling thread.
 */
class DepthRenderer(private val currentFrameHolder: FrameHolder) : FrameListener {

    /**
     * Scratch matrices are reused on every draw so no arrays are allocated per frame; modelMatrix
     * and cameraMatrix receive the two inverted poses handed to ImageMath.reprojection.
     */
    private val modelMatrix: FloatArray = FloatArray(16)
    private val cameraMatrix: FloatArray = FloatArray(16)
    /**
     * Holds the final UV transform in the row-major order that android.graphics.Matrix.getValues
     * writes.
     */
    private val uvMatrix: FloatArray = FloatArray(9)
    /**
     * Filled in column-major order, which is how GL reads it when the upload is not transposed.
     */
    private val intrinsicsMatrix: FloatArray = FloatArray(9)
    private val viewMatrix: FloatArray = FloatArray(16)

    /**
     * The UV matrix is uploaded untransposed, so GL sees the transpose of the row-major values;
     * multiplying the row vector uvh by it therefore applies the original android.graphics.Matrix
     * to the column (u, v, 1). The third component is kept so the fragment shader can divide after
     * interpolation.
     */
    private val vertexShaderSource =
        """
        attribute vec2 a_Position;
        attribute vec2 a_TexCoord;
        uniform mat3 u_UvTransform;
        varying vec3 v_TexCoord;
        void main() {
            gl_Position = vec4(a_Position, 0.0, 1.0);

            // Convert to homogeneous UV and apply transformation
            vec3 uvh = vec3(a_TexCoord.x, a_TexCoord.y, 1.0);
            v_TexCoord = uvh * u_UvTransform;
        }
        """.trimIndent()

    /**
     * Each fragment unprojects its depth sample with the pinhole model, moves it to world space
     * and measures its distance d from the camera centre, taken from the translation column of
     * u_ViewMatrix. Brightness peaks where d - time*speed is a multiple of the spacing and falls
     * off over width*1.2 = 0.06. With the constants below at time 0, d = 3.0 gives mod 0 and full
     * pulse, and distanceFade = 1 - smoothstep(0, 10, 3) = 1 - 0.216 = 0.784. At time 1.0 the
     * offset is 2.25, mod 1.5 gives 0.75, far beyond 0.06, so alpha is 0.
     */
    private val fragmentShaderSource =
        """
        precision mediump float;
        varying vec3 v_TexCoord;
        uniform sampler2D s_Texture;
        uniform mat3 u_CameraIntrinsics;
        uniform mat4 u_ViewMatrix;
        uniform float u_Time;
        uniform vec2 u_DepthImageSize;
        uniform float u_PulseSpacing;
        uniform float u_PulseSpeed;
        uniform float u_PulseWidth;
        uniform float u_MaxDistancePulse;

        void main() {
            // Convert from homogeneous UV space
            vec2 uv = v_TexCoord.xy / v_TexCoord.z;

            // Sample depth
            float depth = texture2D(s_Texture, uv).r;

            // Return nothing if depth is out of range.
            if (depth <= 0.0 || depth >= u_MaxDistancePulse) {
                gl_FragColor = vec4(0.0, 0.0, 0.0, 0.0);
                return;
            }
            
            // Convert depth texture UV [0,1] to depth-image pixel coords (intrinsics are in depth-image pixels).
            vec2 pixelCoord = uv * u_DepthImageSize;
            float fx = u_CameraIntrinsics[0][0];
            float fy = u_CameraIntrinsics[1][1];
            float cx = u_CameraIntrinsics[2][0];
            float cy = u_CameraIntrinsics[2][1];
            
            
            // Convert image coordinates to camera coordinates.
            vec4 cameraPoint = vec4(
                (pixelCoord.x - cx) * depth / fx,
                (pixelCoord.y - cy) * depth / fy,
                depth, 1.0);
                
            // Transform camera point to world coordinates.
            vec4 worldPointHomogeneous = u_ViewMatrix * cameraPoint;
            vec3 worldPoint = worldPointHomogeneous.xyz / worldPointHomogeneous.w;
            
            // Get camera center in world space.
            vec3 cameraCenterWorld = u_ViewMatrix[3].xyz;
            
            // Calculate world-space distance from camera center to world point.
            float worldDistance = length(worldPoint - cameraCenterWorld);
            
            // Use world-space distance for pulse calculation.
            float distanceWithOffset = worldDistance - u_Time * u_PulseSpeed;
            
            // Calculate the position within the pulse spacing.
            float pulsePosition = mod(distanceWithOffset, u_PulseSpacing);
                    
            // Ensure positive value for wrapping.
            if (pulsePosition < 0.0) {
                pulsePosition += u_PulseSpacing;
            }
            
            // Create pulse effect: bright strips at fixed intervals with symmetric taper
            // Calculate distance from the center of the pulse (which is at pulsePosition = 0).
            float distanceFromPulseCenter = min(pulsePosition, u_PulseSpacing - pulsePosition);
            float pulseEdgeSoftness = u_PulseWidth * 1.2;
            float pulseIntensity = 1.0 - smoothstep(0.0, pulseEdgeSoftness, distanceFromPulseCenter);
            float distanceFade = 1.0 - smoothstep(0.0, u_MaxDistancePulse, worldDistance);

            float finalIntensity = pulseIntensity * distanceFade;

            gl_FragColor = vec4(1.0, 1.0, 1.0, finalIntensity);
        }
        """.trimIndent()

    /**
     * Always portrait; used only as the orientation argument to ImageMath.displayTransform.
     */
    private val orientation = Orientation.PORTRAIT
    private var viewSize: Size? = null
    /**
     * GL handles; 0 means not created, and dispose restores 0 after deleting them.
     */
    private var depthTexture: Int = 0
    private var program: Int = 0

    /**
     * Attribute and uniform locations are looked up once in initGl; GL ignores glUniform calls
     * made with a location of -1, which it returns for a name the linker dropped.
     */
    private var positionAttrib: Int = 0
    private var texCoordAttrib: Int = 0
    private var uvTransformUniform: Int = 0
    private var textureUniform: Int = 0
    private var intrinsicsUniform: Int = 0
    private var viewMatrixUniform: Int = 0
    private var timeUniform: Int = 0
    private var depthImageSizeUniform: Int = 0
    private var pulseSpacingUniform: Int = 0
    private var pulseSpeedUniform: Int = 0
    private var pulseWidthUniform: Int = 0
    private var maxDistanceUniform: Int = 0
    /**
     * draw calls initGl only while this is false; dispose leaves it true.
     */
    private var programReady: Boolean = false

    /**
     * Advanced by a fixed 0.016 per draw rather than by measured time, so band speed follows the
     * frame rate. A band moves 0.75 per unit, and one full spacing of 1.5 passes every 2 units,
     * about 125 draws.
     */
    private var elapsedTime: Float = 0f
    private val pulseSpacing: Float = 1.5f
    private val pulseSpeed: Float = 0.75f
    private val pulseWidth: Float = .05f
    /**
     * The shader discards depths at or beyond this value and uses the same value as the range of
     * the distance fade.
     */
    private val maxDistancePulse: Float = 10.0f
    private var positionBuffer: FloatBuffer? = null
    private var uvBuffer: FloatBuffer? = null

    /**
     * Set by the owner with the latest depth data; while it is null, draw returns before touching
     * GL.
     */
    var depthBuffer: DepthBuffer? = null
    /**
     * Direct, native-order staging buffer for the depth floats, reused across draws while the
     * image size stays the same.
     */
    private var depthFloatBuffer: FloatBuffer? = null

    /**
     * Builds the program, looks up locations, creates the depth texture and fills the two vertex
     * buffers; a failed compile yields 0 from compileShader, and a failed link is logged.
     */
    override fun initGl() {
        program = GLES20.glCreateProgram()
        val vertexShader = compileShader(GLES20.GL_VERTEX_SHADER, vertexShaderSource)
        val fragmentShader = compileShader(GLES20.GL_FRAGMENT_SHADER, fragmentShaderSource)

        GLES20.glAttachShader(program, vertexShader)
        GLES20.glAttachShader(program, fragmentShader)
        GLES20.glLinkProgram(program)
        // Flagged for deletion; they go with the program.
        GLES20.glDeleteShader(vertexShader)
        GLES20.glDeleteShader(fragmentShader)

        // Check for linking errors.
        val linkStatus = IntArray(1)
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0)
        if (linkStatus[0] == 0) {
            Log.e("DepthRenderer", "Program link failed: " + GLES20.glGetProgramInfoLog(program))
        }

        positionAttrib = GLES20.glGetAttribLocation(program, "a_Position")
        texCoordAttrib = GLES20.glGetAttribLocation(program, "a_TexCoord")

        uvTransformUniform = GLES20.glGetUniformLocation(program, "u_UvTransform")
        textureUniform = GLES20.glGetUniformLocation(program, "s_Texture")
        intrinsicsUniform = GLES20.glGetUniformLocation(program, "u_CameraIntrinsics")
        viewMatrixUniform = GLES20.glGetUniformLocation(program, "u_ViewMatrix")
        timeUniform = GLES20.glGetUniformLocation(program, "u_Time")
        depthImageSizeUniform = GLES20.glGetUniformLocation(program, "u_DepthImageSize")
        pulseSpacingUniform = GLES20.glGetUniformLocation(program, "u_PulseSpacing")
        pulseSpeedUniform = GLES20.glGetUniformLocation(program, "u_PulseSpeed")
        pulseWidthUniform = GLES20.glGetUniformLocation(program, "u_PulseWidth")
        maxDistanceUniform = GLES20.glGetUniformLocation(program, "u_MaxDistancePulse")
        programReady = true

        // The texture gets its parameters here but no storage; draw allocates and fills it with
        // glTexImage2D on each frame.
        val textures = IntArray(1)
        GLES20.glGenTextures(1, textures, 0)
        depthTexture = textures[0]

        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, depthTexture)
        // Nearest sampling: a 32-bit float texture is not filterable on every device.
        GLES20.glTexParameteri(
            GLES20.GL_TEXTURE_2D,
            GLES20.GL_TEXTURE_MIN_FILTER,
            GLES20.GL_NEAREST,
        )
        GLES20.glTexParameteri(
            GLES20.GL_TEXTURE_2D,
            GLES20.GL_TEXTURE_MAG_FILTER,
            GLES20.GL_NEAREST,
        )
        // Clamping keeps UVs outside 0..1 on the border texels instead of wrapping to the opposite
        // edge.
        GLES20.glTexParameteri(
            GLES20.GL_TEXTURE_2D,
            GLES20.GL_TEXTURE_WRAP_S,
            GLES20.GL_CLAMP_TO_EDGE,
        )
        GLES20.glTexParameteri(
            GLES20.GL_TEXTURE_2D,
            GLES20.GL_TEXTURE_WRAP_T,
            GLES20.GL_CLAMP_TO_EDGE,
        )
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)

        // Uses 4 bytes per float, and native byte order so GL reads the client-side arrays
        // correctly. Position is reset to 0 after put so glVertexAttribPointer reads from the
        // first vertex.
        val bb = ByteBuffer.allocateDirect(QUAD_POSITIONS.size * 4)
        bb.order(ByteOrder.nativeOrder())
        positionBuffer = bb.asFloatBuffer()
        positionBuffer?.put(QUAD_POSITIONS)
        positionBuffer?.position(0)

        val uvBb = ByteBuffer.allocateDirect(QUAD_UVS.size * 4)
        uvBb.order(ByteOrder.nativeOrder())
        uvBuffer = uvBb.asFloatBuffer()
        uvBuffer?.put(QUAD_UVS)
        uvBuffer?.position(0)
    }

    /**
     * Each call redraws the overlay from the current depthBuffer and frame, and returns without
     * drawing if there is no depth data, no GL objects or no frame.
     */
    override fun draw(viewTransform: FloatArray, projectionMatrix: FloatArray) {
        val depth = depthBuffer ?: return
        // Lets draw work even when the owner never called initGl.
        if (!programReady) {
            initGl()
        }

        val vb = positionBuffer
        val uvb = uvBuffer

        // After dispose, program is 0 while programReady stays true, so draws stop here instead of
        // reinitialising.
        if (program == 0 || vb == null || uvb == null) {
            return
        }

        val frame = currentFrameHolder.frame ?: return

        val depthImageDimensions = depth.intrinsics.getImageDimensions()

        // The !! throws NullPointerException if setViewSize was never called. The image size here
        // comes from the intrinsics, while the texture upload below uses imageWidth and
        // imageHeight.
        val displayTransform: Matrix =
            ImageMath.displayTransform(
                orientation,
                viewSize!!,
                Size(depthImageDimensions[0], depthImageDimensions[1])
            )

        val verticalInvertAffineMatrix: Matrix = ImageMath.affineInvertVertical()
        // Copy first, because preConcat mutates its receiver; the vertical flip is applied to
        // points before the display transform.
        val uvTransform = Matrix(displayTransform)
        uvTransform.preConcat(verticalInvertAffineMatrix)

        // Both poses are inverted and written as 16-float matrices, which ImageMath.reprojection
        // takes together with the depth image's field of view and aspect ratio.
        val cameraFromDepthTransform = depth.pose.inverse()

        val cameraPose = frame.camera.pose.inverse()

        cameraFromDepthTransform.toMatrix(modelMatrix, 0)
        cameraPose.toMatrix(cameraMatrix, 0)

        // Example for the field of view below: a 192-pixel-high image with a vertical focal length
        // of 180 gives 2 * atan(192 / 360) = 2 * atan(0.533), about 0.98 rad.
        val imageDims = depth.intrinsics.getImageDimensions()
        // Vertical field of view of the depth image, in radians.
        val depthVerticalFOV =
            2f * atan(imageDims[1].toFloat() / (2f * depth.intrinsics.getFocalLength()[1]))
        // For a 256x192 image this is 1.333.
        val depthAspectRatio = imageDims[0].toFloat() / imageDims[1].toFloat()
        val reprojectionMatrix =
            ImageMath.reprojection(
                depthAspectRatio,
                depthVerticalFOV,
                0.2f,
                100.0f,
                modelMatrix,
                cameraMatrix
            )
        // The reprojection is applied to UVs first, then the flip and the display transform; the
        // vertex shader applies the inverse of this chain to the quad UVs. If the chain is
        // singular, invert returns false and unreprojectionMatrix stays the identity.
        val unreprojectionMatrix = Matrix()
        val reprojectedUvTransform = Matrix(uvTransform)
        reprojectedUvTransform.preConcat(reprojectionMatrix)
        reprojectedUvTransform.invert(unreprojectionMatrix)
        unreprojectionMatrix.getValues(uvMatrix)

        // Alpha blending lets fragments with alpha 0 leave the scene underneath visible and scales
        // the white bands by the computed intensity.
        GLES20.glEnable(GLES20.GL_BLEND)
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA)

        GLES20.glUseProgram(program)

        // Client-side arrays of two tightly packed floats per vertex, read straight from the
        // direct buffers.
        GLES20.glEnableVertexAttribArray(positionAttrib)
        GLES20.glVertexAttribPointer(
            positionAttrib,
            2,
            GLES20.GL_FLOAT,
            false,
            0,
            vb,
        )
        GLES20.glEnableVertexAttribArray(texCoordAttrib)
        GLES20.glVertexAttribPointer(
            texCoordAttrib,
            2,
            GLES20.GL_FLOAT,
            false,
            0,
            uvb,
        )

        // Uploaded untransposed; the vertex shader's row-vector multiply accounts for the
        // row-major values.
        GLES20.glUniformMatrix3fv(uvTransformUniform, 1, false, uvMatrix, 0)

        val intrinsics = depth.intrinsics
        val m = intrinsicsMatrix
        val focalLength = intrinsics.getFocalLength()
        val principalPoint = intrinsics.getPrincipalPoint()
        // Column-major: focal lengths on the diagonal, principal point in the third column.
        m[0] = focalLength[0]
        m[1] = 0f
        m[2] = 0f
        m[3] = 0f
        m[4] = focalLength[1]
        m[5] = 0f
        // Indices 6 and 7 form column 2, which the shader reads as [2][0] and [2][1] for cx and
        // cy.
        m[6] = principalPoint[0]
        m[7] = principalPoint[1]
        m[8] = 1f
        GLES20.glUniformMatrix3fv(intrinsicsUniform, 1, false, intrinsicsMatrix, 0)

        // The shader treats the result as camera-to-world: it transforms camera points with it and
        // takes column 3 as the camera centre.
        android.opengl.Matrix.invertM(viewMatrix, 0, viewTransform, 0)

        GLES20.glUniformMatrix4fv(viewMatrixUniform, 1, false, viewMatrix, 0)

        // Wraps to 0 once it passes 100, after about 6250 draws.
        elapsedTime += 0.016f
        if (elapsedTime > 100f) {
            elapsedTime = 0f
        }

        GLES20.glUniform1f(timeUniform, elapsedTime)
        // The pixel size lets the shader turn texture UVs into the pixel units the intrinsics use;
        // for example, uv (0.5, 0.5) on 256x192 becomes pixel (128, 96).
        GLES20.glUniform2f(
            depthImageSizeUniform,
            depth.imageWidth.toFloat(),
            depth.imageHeight.toFloat(),
        )

        GLES20.glUniform1f(pulseSpacingUniform, pulseSpacing)
        GLES20.glUniform1f(pulseSpeedUniform, pulseSpeed)
        GLES20.glUniform1f(pulseWidthUniform, pulseWidth)
        GLES20.glUniform1f(maxDistanceUniform, maxDistancePulse)

        // Reallocates only when the float count changes; a 256x192 image needs 49152 floats, which
        // is 196608 bytes.
        if (depthFloatBuffer == null || depthFloatBuffer?.capacity() != depth.image.size) {
            depthFloatBuffer = ByteBuffer.allocateDirect(depth.image.size * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer()
        }

        // Rewinding before put writes from index 0, and rewinding after lets glTexImage2D read
        // from the start.
        depthFloatBuffer?.rewind()
        depthFloatBuffer?.put(depth.image)
        depthFloatBuffer?.rewind()

        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, depthTexture)

        // Reallocates and fills the texture every frame as one 32-bit float red channel, so depths
        // reach the shader unnormalised; GL_R32F and GL_RED are ES 3.0 formats, so this needs an
        // ES 3.0 context.
        GLES20.glTexImage2D(
            GLES20.GL_TEXTURE_2D,
            0,
            GLES30.GL_R32F,
            depth.imageWidth,
            depth.imageHeight,
            0,
            GLES30.GL_RED,
            GLES20.GL_FLOAT,
            depthFloatBuffer,
        )
        // The sampler reads texture unit 0, the unit activated above.
        GLES20.glUniform1i(textureUniform, 0)

        // 12 position floats / 2 = 6 vertices, which make two triangles covering the screen.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, QUAD_POSITIONS.size / 2)

        // Resets attribute, texture and program bindings; blending stays enabled for whatever
        // draws next.
        GLES20.glDisableVertexAttribArray(positionAttrib)
        GLES20.glDisableVertexAttribArray(texCoordAttrib)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)
        GLES20.glUseProgram(0)
    }

    /**
     * Must be called before any draw with depth data, because draw needs the size for the display
     * transform.
     */
    override fun setViewSize(size: Size) {
        viewSize = size
    }

    /**
     * Deletes the texture and program on the current GL context and drops the direct buffers so
     * they can be garbage collected.
     */
    override fun dispose() {
        if (positionBuffer != null) {
            positionBuffer = null
        }
        if (uvBuffer != null) {
            uvBuffer = null
        }
        if (depthTexture != 0) {
            GLES20.glDeleteTextures(1, intArrayOf(depthTexture), 0)
            depthTexture = 0
        }
        if (program != 0) {
            GLES20.glDeleteProgram(program)
            program = 0
        }
    }

    companion object {
        /**
         * Two triangles in normalised device coordinates covering the whole viewport, two floats
         * per vertex.
         */
        private val QUAD_POSITIONS =
            floatArrayOf(
                -1.0f, 1.0f, -1.0f, -1.0f,
                1.0f, -1.0f,
                -1.0f, 1.0f,
                1.0f, -1.0f,
                1.0f, 1.0f,
            )
        /**
         * One UV per position vertex: x in -1..1 maps to u in 0..1 and y to v, so the top-left
         * corner (-1, 1) gets (0, 1).
         */
        private val QUAD_UVS =
            floatArrayOf(
                0.0f, 1.0f,
                0.0f, 0.0f,
                1.0f, 0.0f,
                0.0f, 1.0f,
                1.0f, 0.0f,
                1.0f, 1.0f,
            )

        /**
         * Returns the shader handle; if compilation fails, it logs the info log, deletes the
         * shader and returns 0.
         */
        private fun compileShader(type: Int, shaderSource: String): Int {
            val shader = GLES20.glCreateShader(type)
            GLES20.glShaderSource(shader, shaderSource)
            GLES20.glCompileShader(shader)
            val status = IntArray(1)
            GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0)
            if (status[0] == 0) {
                Log.e(
                    "DepthRenderer",
                    "Could not compile shader " + type + ": " + GLES20.glGetShaderInfoLog(shader),
                )
                GLES20.glDeleteShader(shader)
                return 0
            }
            return shader
        }
    }
}
