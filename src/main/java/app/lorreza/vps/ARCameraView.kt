/*
 * Feeds each ARCore camera frame to an NSDKSession, carrying only the inputs the session currently
 * requests: camera image and intrinsics, pose, orientation, tracking state, compass, location and,
 * on selected devices, platform depth. A process-wide lifecycle observer drives the flow. The
 * first resume creates and configures the ARCore session and a FrameRenderer on the GLSurfaceView,
 * later resumes restart it, and pauses stop the session, sensors and location. processFrame
 * receives each frame and builds a FrameData from it. Tracking changes are sent on the main thread
 * through ArCameraApi, and detaching from the window closes the session.
 */
package app.lorreza.vps

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.media.Image
import android.opengl.GLSurfaceView
import android.os.Build
import android.support.v4.media.session.a_2
import android.util.Log
import android.view.Surface
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.camera.core.CameraSelector
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import app.pigeon.ArCameraApi
import app.scene.FrameHolder
import app.scene.FrameListener
import app.scene.FrameRenderer
import app.scene.Holder
import app.scene.SensorOrientationListener
import com.google.ar.core.CameraConfig
import com.google.ar.core.CameraConfigFilter
import com.google.ar.core.Config
import com.google.ar.core.Frame
import com.google.ar.core.Session
import com.google.ar.core.TrackingState
import com.google.ar.core.exceptions.NotYetAvailableException
import com.elnorix.nsdk.CameraIntrinsicsFromARCore
import com.elnorix.nsdk.Compass
import com.elnorix.nsdk.FrameData
import com.elnorix.nsdk.InputDataFlags
import com.elnorix.nsdk.NSDKSession
import com.elnorix.nsdk.Orientation
import io.flutter.plugin.common.BinaryMessenger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Camera surface view for the AR camera stream.
 *
 * Owns a [GLSurfaceView] with a background camera-feed renderer, manages
 * the ARCore session lifecycle, and feeds each camera frame to NSDK via
 * [nsdkSession].
 */
class ARCameraView(
    context: Context,
    private val nsdkSession: NSDKSession,
    binaryMessenger: BinaryMessenger,
) : FrameLayout(context) {

    /**
     * Created in init and added as the only child at full size, so it exists before any session or
     * renderer is attached to it.
     */
    val glView: GLSurfaceView
    /**
     * Null until initializeARSession succeeds, and null again after onDetachedFromWindow; the
     * resume handler uses this to choose between resuming and creating a session.
     */
    var arSession: Session? = null
    var renderer: FrameRenderer? = null
    val currentFrameHolder: FrameHolder get() = frameHolder
    private var lifecycleCallback: LifecycleEventObserver? = null

    private val frameHolder = FrameHolder()
    @JvmField val messageApi = ArCameraApi(binaryMessenger)
    /**
     * Replaced by a freshly started instance each time a session is created, so start and stop
     * calls always reach the latest one.
     */
    var locationHelper = Holder(context, this)
    /**
     * Read on every frame when GPS_LOCATION is requested; it stays null, and is sent as null,
     * until something assigns it.
     */
    var lastLocation: Location? = null

    /**
     * SupervisorJob keeps one failed launch from cancelling the others, and Dispatchers.Main runs
     * the ArCameraApi messages on the main thread.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    // Lazy sensor helper — needs context, initialized on first access
    private val sensorHelperLazy: Lazy<SensorOrientationListener> = lazy {
        SensorOrientationListener(context)
    }
    private val sensorHelper get() = sensorHelperLazy.value

    // Frame processing state
    @JvmField var wasTracking = false
    /**
     * One-shot flags, so the plane layout and depth details are logged once per view instance, not
     * on every frame.
     */
    private var planesChecked = false
    private var depthLogged = false
    /**
     * Depth is configured and sent only when the device model matches these strings, whatever NSDK
     * requests.
     */
    private val useDeviceDepth: Boolean = Build.MODEL == "Pixel 10" || Build.MODEL.startsWith("Pixel 10 Pro")

    // Screen orientation
    var screenOrientation: Orientation = Orientation.PORTRAIT

    init {
        // Requests OpenGL ES 2.0 with 8-bit RGBA, a 16-bit depth buffer and no stencil, and keeps
        // the EGL context across pauses so GL resources survive onPause.
        glView = GLSurfaceView(context).apply {
            preserveEGLContextOnPause = true
            setEGLContextClientVersion(2)
            setEGLConfigChooser(8, 8, 8, 8, 16, 0)
            setWillNotDraw(false)
        }
        addView(glView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)

        // Registered on ProcessLifecycleOwner, so it follows the whole app going to foreground or
        // background rather than a single activity.
        lifecycleCallback = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> {
                    sensorHelper.start()
                    // On resume an existing session is restarted, and the renderer is assumed to
                    // exist alongside it. Otherwise a new session is built, which is retried on
                    // each resume until location permission is granted.
                    val session = arSession
                    if (session != null) {
                        session.resume()
                        renderer!!.isRunning = true
                        locationHelper.start()
                    } else {
                        initializeARSession()
                    }
                }
                Lifecycle.Event.ON_PAUSE -> pauseAr()
                else -> {}
            }
        }.also {
            ProcessLifecycleOwner.get().lifecycle.addObserver(it)
        }
    }

    /**
     * Creates, configures and resumes the ARCore session and its renderer.
     * Does nothing while fine location permission is missing.
     */
    private fun initializeARSession() {
        Log.i("ARCameraView", "initializeARSession: model=${Build.MODEL} shouldUseDeviceDepth=$useDeviceDepth")
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) !=
            PackageManager.PERMISSION_GRANTED
        ) {
            // Returns before creating a Session, so arSession stays null and the next ON_RESUME
            // tries again.
            return
        }

        locationHelper = Holder(context, this).also { it.start() }

        val session = Session(context)
        arSession = session
        val config = Config(session)
        val filter = CameraConfigFilter(session)
        filter.setFacingDirection(CameraConfig.FacingDirection.BACK)
        val configs: List<CameraConfig> = session.getSupportedCameraConfigs(filter)
        configs.forEachIndexed { index, cameraConfig ->
            val imageSize = cameraConfig.imageSize
            val textureSize = cameraConfig.textureSize
            val fpsRange = cameraConfig.fpsRange
            Log.i(
                "ARCameraView",
                "Camera config $index: image=${imageSize.width}x${imageSize.height} " +
                    "texture=${textureSize.width}x${textureSize.height} " +
                    "fps=${fpsRange.lower}-${fpsRange.upper} " +
                    "depth=${cameraConfig.depthSensorUsage} cameraId=${cameraConfig.cameraId}",
            )
        }

        val prefs = context.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE)
        val preferFullRes = prefs.getBoolean("flutter.sv.settings.enterpriseFullResCapture", true)
        val manualCameraAdjustment = prefs.getBoolean("flutter.sv.settings.manualCameraAdjustment", false)

        // With full resolution off, only an exact 1280x720 config is taken. Otherwise the
        // qualifying config with the smallest pixel area wins. From 1280x720, 1920x1080 and
        // 3840x2160, both larger ones pass, and 1920x1080 (2,073,600 pixels) beats 3840x2160
        // (8,294,400).
        val selectedConfig: CameraConfig? = if (!preferFullRes) {
            configs.firstOrNull { it.imageSize.width == 1280 && it.imageSize.height == 720 }
        } else {
            // Smallest config that is at least 1920x1080, else 1280x720
            configs.filter {
                val width = it.imageSize.width
                val height = it.imageSize.height
                // Comparing min and max side lets portrait-shaped sizes such as 1080x1920 qualify
                // as well.
                minOf(width, height) >= 1080 && maxOf(width, height) >= 1920
            }.minByOrNull { it.imageSize.width * it.imageSize.height }
                ?: configs.firstOrNull { it.imageSize.width == 1280 && it.imageSize.height == 720 }
        }

        if (selectedConfig != null) {
            arSession!!.setCameraConfig(selectedConfig)
        }
        if (selectedConfig == null) {
            Log.w(
                "ARCameraView",
                "No matching camera config (preferFullRes=$preferFullRes isPixel10=$useDeviceDepth); using default",
            )
        } else {
            Log.i(
                "ARCameraView",
                "Selected camera config: ${selectedConfig.imageSize.width}x${selectedConfig.imageSize.height} " +
                    "depth=${selectedConfig.depthSensorUsage}",
            )
        }

        // A fixed focus is used when manual adjustment is enabled in the Flutter preferences, and
        // autofocus otherwise.
        config.setFocusMode(if (manualCameraAdjustment) Config.FocusMode.FIXED else Config.FocusMode.AUTO)
        if (useDeviceDepth) {
            config.setDepthMode(Config.DepthMode.AUTOMATIC)
        }
        // The session is configured and resumed before the renderer is created, so the renderer
        // starts with a running session.
        arSession!!.configure(config)
        arSession!!.resume()

        val newRenderer = FrameRenderer(arSession!!, this)
        renderer = newRenderer
        newRenderer.isRunning = true
        // setRenderer may be called only once per GLSurfaceView, and this path runs only while
        // arSession is null.
        glView.setRenderer(newRenderer)
        glView.renderMode = GLSurfaceView.RENDERMODE_CONTINUOUSLY

        if (renderer != null) {
            val defaultDisplay = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
            renderer?.let {
                // Marking the viewport as changed makes the renderer pick up the display rotation
                // for the current surface.
                it.displayRotation = defaultDisplay.rotation
                it.viewportChanged = true
            }
            // The display rotation is mapped to the NSDK orientation once, here, and later sent in
            // each FrameData when DEVICE_ORIENTATION is requested.
            when (defaultDisplay.rotation) {
                Surface.ROTATION_0 -> screenOrientation = Orientation.PORTRAIT
                Surface.ROTATION_90 -> screenOrientation = Orientation.LANDSCAPE_LEFT
                Surface.ROTATION_180 -> screenOrientation = Orientation.PORTRAIT_UPSIDE_DOWN
                Surface.ROTATION_270 -> screenOrientation = Orientation.LANDSCAPE_RIGHT
            }

            val cameraProviderFuture = ProcessCameraProvider.getInstance(context)
            // Only logs the back camera's sensor rotation relative to the display, on the main
            // executor once CameraX's provider is ready.
            cameraProviderFuture.addListener({
                val cameraProvider = cameraProviderFuture.get()
                val backCamera = cameraProvider.availableCameraInfos
                    .firstOrNull { it.lensFacing == CameraSelector.LENS_FACING_BACK }
                Log.i(
                    "ARCameraView",
                    "Back camera sensor rotation: ${backCamera?.getSensorRotationDegrees(defaultDisplay.rotation)}",
                )
            }, ContextCompat.getMainExecutor(context))
        }
    }

    /**
     * Lets a host lifecycle owner drive the same handling; after detach the callback is null and
     * this does nothing.
     */
    fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        lifecycleCallback?.onStateChanged(source, event)
    }

    fun addFrameListener(listener: FrameListener) {
        // If no renderer exists yet, the listener is dropped without error.
        renderer?.frameListeners?.add(listener)
    }

    /** Pause ARCore session, renderer, sensors and location updates without destroying the AR session. */
    fun pauseAr() {
        // The renderer is stopped before the session pauses. The session object is kept so the
        // next ON_RESUME can resume it instead of rebuilding it.
        renderer?.isRunning = false
        arSession?.pause()
        sensorHelper.stop()
        locationHelper.stop()
    }

    /**
     * Called on each ARCore frame update; forwards the data NSDK requested.
     */
    fun processFrame(frame: Frame) {
        // Stores the latest frame so other code can read it through currentFrameHolder.
        frameHolder.frame = frame
        val formats = nsdkSession.requestedDataFormats

        // Track tracking state transitions
        if (wasTracking != (frame.camera.trackingState == TrackingState.TRACKING)) {
            // Messages go out only on changes. Because wasTracking starts false, the first
            // TRACKING frame sends one, and each later gain or loss sends one more.
            wasTracking = frame.camera.trackingState == TrackingState.TRACKING
            // The transition's state, not the flag as it stands when the coroutine runs.
            val tracking = wasTracking
            scope.launch {
                messageApi.trackingChanged(
                    !tracking,
                    if (tracking) null else "Tracking lost",
                ) {}
            }
        }

        // Nothing is built or sent when InputDataFlags.NONE.Is(formats) holds.
        if (!InputDataFlags.NONE.Is(formats)) {
            // ARCore frame timestamps are in nanoseconds, so 5,000,000,000 ns becomes 5,000 ms;
            // FrameData gets both values.
            val timestampMillis = frame.timestamp / 1000000
            val fd = FrameData(timestampMillis, frame.timestamp)

            if (InputDataFlags.GPS_LOCATION.Within(formats)) {
                fd.location = lastLocation
            }

            // Kept open until the frame has been sent
            var cameraImage: Image? = null
            if (InputDataFlags.CAMERA_IMAGE.Within(formats)) {
                try {
                    // Throws NotYetAvailableException early in a session, in which case the image
                    // fields stay unset and the rest of the frame is still sent.
                    val image = frame.acquireCameraImage()
                    cameraImage = image
                    fd.cameraImagePlanes = image.planes
                    fd.cameraImageWidth = image.width
                    fd.cameraImageHeight = image.height
                    fd.cameraImageFormat = image.format

                    // Per-frame camera intrinsics
                    fd.cameraIntrinsics = CameraIntrinsicsFromARCore(frame.camera.imageIntrinsics)

                    // Plane debug (first frame only)
                    if (!planesChecked && image.planes.size >= 3) {
                        planesChecked = true
                        // These reads assume at least three planes, which the size check above
                        // guarantees.
                        val plane0 = image.planes[0]
                        val plane1 = image.planes[1]
                        val plane2 = image.planes[2]
                        val uBuffer = plane1.buffer
                        val vBuffer = plane2.buffer
                        // Reference equality of the U and V plane buffers is logged to show how
                        // chroma is laid out.
                        val sameBuffer = uBuffer == vBuffer
                        Log.i("ARCameraView", "Camera planes: ${image.width}x${image.height} format=${image.format} " +
                            "plane0 rowStride=${plane0.rowStride} pixelStride=${plane0.pixelStride} " +
                            "plane1 rowStride=${plane1.rowStride} pixelStride=${plane1.pixelStride} pos=${uBuffer.position()} " +
                            "plane2 rowStride=${plane2.rowStride} pixelStride=${plane2.pixelStride} pos=${vBuffer.position()} " +
                            "sameUVBuffer=$sameBuffer")
                    }
                } catch (e: NotYetAvailableException) {
                    // Not available yet, continue with other data
                }
            }

            if (InputDataFlags.POSE.Within(formats)) {
                fd.cameraPose = frame.camera.pose
            }
            if (InputDataFlags.DEVICE_ORIENTATION.Within(formats)) {
                fd.screenOrientation = screenOrientation
            }
            if (InputDataFlags.TRACKING_STATE.Within(formats)) {
                fd.trackingState = frame.camera.trackingState
            }
            if (InputDataFlags.COMPASS.Within(formats)) {
                val h = sensorHelper
                // Copies the sensor helper's current readings; the helper has been started on
                // resume.
                fd.compass = Compass(
                    h.timestamp, h.headingAccuracy, h.azimuth,
                    h.magneticX, h.magneticY, h.magneticZ, h.lastAzimuth,
                )
            }

            // Device depth (Pixel 10)
            if (InputDataFlags.PLATFORM_DEPTH.Within(formats) && useDeviceDepth) {
                var depthImg: Image? = null
                var confidenceImg: Image? = null
                try {
                    // Both images are acquired before any use, and the finally block closes
                    // whichever were obtained, even when the second acquire throws.
                    depthImg = frame.acquireDepthImage16Bits()
                    confidenceImg = frame.acquireRawDepthConfidenceImage()

                    // The depth image's result and size, and the confidence plane's bytes, are
                    // stored as returned by a_2's helpers.
                    val depthFloats = a_2.depthInMetres(depthImg)
                    fd.depthImageData = depthFloats
                    fd.depthImageDataWidth = depthImg.width
                    fd.depthImageDataHeight = depthImg.height

                    val confData = a_2.planeBytes(confidenceImg)
                    fd.depthConfidenceData = confData

                    // One-time depth confidence debug log
                    if (!depthLogged) {
                        depthLogged = true
                        // Samples at index 0, size/2 and size*3/4; for a 160x90 map of 14,400
                        // values these are 0, 7,200 and 10,800.
                        val depthPlane = depthImg.planes[0]
                        Log.i("ARCameraView", "Pixel10 depth first frame: " +
                            "${depthImg.width}x${depthImg.height} format=0x${"%X".format(depthImg.format)} " +
                            "depthRowStride=${depthPlane.rowStride} pixelStride=${depthPlane.pixelStride} " +
                            "sample[0]=${"%.4f".format(depthFloats[0])}m " +
                            "sample[center]=${"%.4f".format(depthFloats[depthFloats.size / 2])}m " +
                            "sample[3/4]=${"%.4f".format(depthFloats[depthFloats.size * 3 / 4])}m | " +
                            "conf: ${confData.size} bytes rowStride=${confidenceImg.planes[0].rowStride}")
                    }

                    // Depth intrinsics
                    val camIntrinsics = frame.camera.imageIntrinsics
                    // Camera intrinsics are passed to a_2.scaleIntrinsics with the depth image's
                    // width and height, and the result is stored separately from the camera image
                    // intrinsics.
                    fd.depthImageIntrinsics = a_2.scaleIntrinsics(
                        CameraIntrinsicsFromARCore(camIntrinsics),
                        depthImg.width, depthImg.height,
                    )
                } catch (e: NotYetAvailableException) {
                    // Not available yet
                } finally {
                    depthImg?.close()
                    confidenceImg?.close()
                }
            }

            // The camera image is closed only after sendFrame returns, so its planes stay valid
            // while NSDK reads them during the call.
            nsdkSession.sendFrame(fd)
            cameraImage?.close()
        }
    }

    /**
     * The observer is removed first so no later ON_RESUME can reach a closed session. The session
     * is then paused, closed and cleared, so a new one is created if the lifecycle runs again.
     */
    override fun onDetachedFromWindow() {
        lifecycleCallback?.let {
            ProcessLifecycleOwner.get().lifecycle.removeObserver(it)
        }
        lifecycleCallback = null
        pauseAr()
        arSession?.close()
        arSession = null
        super.onDetachedFromWindow()
    }

    fun setExposureBias(bias: Double) {
        Log.d("ARCameraView", "setExposureBias($bias) not yet implemented on Android")
    }

    fun setFocusLensPosition(position: Double) {
        Log.d("ARCameraView", "setFocusLensPosition($position) not yet implemented on Android")
    }
}
