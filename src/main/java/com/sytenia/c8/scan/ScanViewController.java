/*
 * Owns a process-wide controller that ties a native scan renderer, reached through static JNI
 * calls, to a shared PipelineHost camera pipeline. create builds the singleton, whose constructor
 * makes the renderer and then starts and configures the pipeline; destroy deletes the renderer and
 * stops the pipeline. Touches, display sizes and scan requests are packed into Cap'n Proto
 * messages and handed to native code as byte buffers. Each renderNextFrame call decodes a native
 * status message and turns its flags into ScanProgressCallback events, updating the playing,
 * recording and ready state that pause, resume and stopScan also read or change.
 */
package com.sytenia.c8.scan;

import shared.ResumeRunnable;

import android.content.Context;
import android.content.pm.PackageManager;
import android.opengl.EGLContext;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import schema.DisplaySize;
import schema.MatchType;
import schema.NumberType;
import schema.ScanConfig;
import schema.ScanFactories;
import schema.ConfigBuilder;
import schema.ExpressionTypes;
import schema.Schemas;
import schema.StructReaderBase;

import codec.MessageCodec;

import com.prideza.reality.app.pipeline.android.PipelineHost;


import java.nio.Buffer;
import java.nio.ByteBuffer;

import org.capnproto.MessageBuilder;
import org.capnproto.Text;

// Manages a CameraPipeline reference, instantiates the native renderer, and
// wraps native JNI methods.
public class ScanViewController {

    /**
     * Receives scan state changes detected in renderNextFrame; every method runs on whatever
     * thread calls renderNextFrame.
     */
    public interface ScanProgressCallback {
        void onScanReady();

        void onScanStart();

        void onScanProgress(double pctComplete, int count);

        void onScanStop();
    }

    /**
     * Singleton set by create and cleared by destroy; getInstance throws while it is null.
     */
    private static ScanViewController instance_;
    /**
     * Same object as PipelineHost.instance at construction; instanceDestroy clears the static
     * reference but not this field.
     */
    public PipelineHost pipeline_;

    private Handler renderHandler_ = null;
    private ScanProgressCallback callback_ = null;
    /**
     * Gates rendering together with isRecording_; resume does nothing while it is true, and pause
     * and stopScan clear it.
     */
    public boolean isPlaying_ = false;
    /**
     * Set and cleared only by renderNextFrame from status flag 32, so it can keep rendering alive
     * after isPlaying_ is cleared until the stop is seen.
     */
    private boolean isRecording_ = false;
    /**
     * Latched true on the first status carrying flag 33, so onScanReady fires at most once per
     * controller.
     */
    private boolean isReady_ = false;

    private static String TAG = "NianticJava";

    private EGLContext sharedContext_ = null;

    private final Context context_;


    public ScanViewController(Context context, Handler renderHandler, ScanProgressCallback callback) {
        context_ = context;

        // Created before the pipeline; instanceDestroy deletes it again.
        ScanViewControllerJni.newRenderer();

        // The pipeline lives in a static field, so a new controller reuses one that is still
        // running instead of starting another.
        if (PipelineHost.instance == null) {
            PipelineHost.logDebug("create GlCameraPipeline");
            PipelineHost.instance = new PipelineHost(context_, this);
            PipelineHost.instance.start();
            PipelineHost.logDebug("create complete");
        }
        PipelineHost camera = PipelineHost.instance;
        if (camera == null) {
          throw new RuntimeException("XREngine has not been created with a context");
        }
        pipeline_ = camera;

        {
            // A config message is built and passed to configure on every constructor call, even
            // when an existing pipeline is reused.
            MessageBuilder messageBuilder = new MessageBuilder();
            ConfigBuilder cameraConfig = messageBuilder.initRoot(Schemas.rootType);

            // Flags 0 to 4 of the first element under this pointer are all set to true; the order
            // of the calls does not matter.
            var flagsFactory = ExpressionTypes.PLANE_DETECTION;
            cameraConfig.getPointerField(flagsFactory, 0).setBoolField(1, true);
            cameraConfig.getPointerField(flagsFactory, 0).setBoolField(4, true);
            cameraConfig.getPointerField(flagsFactory, 0).setBoolField(0, true);
            cameraConfig.getPointerField(flagsFactory, 0).setBoolField(2, true);
            cameraConfig.getPointerField(flagsFactory, 0).setBoolField(3, true);

            cameraConfig.getWorldConfig().setBoolField(0, true);
            cameraConfig.getWorldConfig().setBoolField(2, true);
            // Flag 3 of the world config is set only when fine location permission is granted to
            // this process and user id.
            if (context.checkPermission("android.permission.ACCESS_FINE_LOCATION", android.os.Process.myPid(),
                    android.os.Process.myUid()) == PackageManager.PERMISSION_GRANTED) {
                cameraConfig.getWorldConfig().setBoolField(3, true);
            }

            pipeline_.configure(cameraConfig.asReader());
        }

        // Assigned after configure; resume and renderNextFrame read these later.
        renderHandler_ = renderHandler;
        callback_ = callback;
    }

    // Create and destroy.

    public static void logD(String message) {
        String log = String.format(
            "[ScanViewController] %d (\"%s\") %s",
            Thread.currentThread().getId(),
            Thread.currentThread().getName(),
            message
        );
    }
    public static void loadNativeLibrary(String name) {
        logD("loadNativeLibrary(" + name + ")");
        System.loadLibrary(name);
    }

    // Queue the native dispatcher initialization on the main thread and create the singleton
    // instance if it does not exist yet.
    public static void create(Context context, Handler renderHandler, ScanProgressCallback callback) {
        // Posted on every call, before the existing-instance check, so dispatcher init runs again
        // even when no new controller is made; it runs asynchronously on the main looper, after
        // the renderer is created when create itself runs on the main thread.
        new Handler(Looper.getMainLooper()).post(new DispatcherInitTask());

        if (instance_ != null) {
            return;
        }
        logD("create ScanViewController");
        instance_ = new ScanViewController(context, renderHandler, callback);
        logD("create complete");
    }

    // Destroy the instance of the renderer.
    public static synchronized void destroy() {
        // instance_ is cleared only after instanceDestroy returns, so a later create builds a
        // fresh controller, renderer and pipeline.
        if (instance_ != null) {
            logD("destroy");
            instance_.instanceDestroy();
            logD("destroy complete");
            instance_ = null;
        }
    }

    // Accessor for the singleton.
    public static ScanViewController getInstance() {
        ScanViewController instance = ScanViewController.instance_;
        if (instance == null) {
          throw new RuntimeException("ScanViewController has not been created with a context");
        }
        return instance;
    }

    // Delete the native renderer and destroy the shared camera pipeline.
    public void instanceDestroy() {
        ScanViewControllerJni.deleteRenderer();
        // Locked on the PipelineHost class so stopping and clearing the shared reference happen as
        // one step for code using the same lock.
        synchronized(PipelineHost.class) {
          if (PipelineHost.instance != null) {
              PipelineHost.logDebug("destroy");
              PipelineHost.instance.stop();
              PipelineHost.logDebug("destroy complete");
              // Clearing it makes the next constructor start and configure a new pipeline.
              PipelineHost.instance = null;
          }
        }
    }

    // JNI wrapper methods.

    public String getGlRenderer() {
        return ScanViewControllerJni.getGlRenderer();
    }

    public void gotTouches(View view, MotionEvent event) {
        int pointerIndex;
        boolean removal;
        // On a lift, the lifting pointer is dropped from the message; every other action sends all
        // pointers.
        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                pointerIndex = event.getActionIndex();
                removal = true;
                break;
            default:
                // No pointer index reaches MAX_VALUE, so nothing is skipped and next always equals
                // index.
                pointerIndex = Integer.MAX_VALUE;
                removal = false;
        }
        // Example: three pointers and ACTION_POINTER_UP at index 1 give a list of 2; index 0 goes
        // to slot 0, index 1 is skipped, and index 2 shifts to slot 1. A final ACTION_UP with one
        // pointer gives an empty list.
        int offset = removal ? -1 : 0;

        MessageBuilder messageBuilder = new MessageBuilder();
        MatchType messageRoot = messageBuilder.initRoot(ScanFactories.touchEvent);

        messageRoot.setLongField(0, event.getEventTime());
        // Equals the list size allocated below, so the count and the list agree.
        messageRoot.setIntField(2, event.getPointerCount() + offset);

        // initialize the touch list
        int touchRange = event.getPointerCount() + offset;
        var touches = ScanFactories.touchList;
        messageRoot.initPointerField(touches, 0, touchRange);
        for (int index = 0; index < event.getPointerCount(); index++) {
            if (index != pointerIndex) {
                // get the struct for the next touch
                int next = index - (index > pointerIndex ? 1 : 0);

                // x and y, written twice
                var xList = messageRoot.getPointerField(touches, 0);
                xList.get(next).setFloatField(0, event.getX(index));
                var yList = messageRoot.getPointerField(touches, 0);
                yList.get(next).setFloatField(1, event.getY(index));
                var secondXList = messageRoot.getPointerField(touches, 0);
                secondXList.get(next).setFloatField(2, event.getX(index));
                var secondYList = messageRoot.getPointerField(touches, 0);
                secondYList.get(next).setFloatField(3, event.getY(index));
            }
        }

        // The view size travels with the touches; fields 5 and 6 are always written as -1.
        messageRoot.setIntField(3, view.getWidth());
        messageRoot.setIntField(4, view.getHeight());
        messageRoot.setIntField(5, -1);
        messageRoot.setIntField(6, -1);

        // The whole message is serialized into one buffer for the native call.
        ScanViewControllerJni.gotTouches(MessageCodec.toByteBuffer(messageBuilder));
    }

    public void onDisplaySizeChanged(int width, int height) {
        MessageBuilder messageBuilder = new MessageBuilder();
        DisplaySize displaySize = messageBuilder.initRoot(ScanFactories.displaySize);
        // Width goes to field 0 and height to field 1 of the display size message.
        displaySize.setIntField(0, width);
        displaySize.setIntField(1, height);
        ScanViewControllerJni.setSurfaceSize(MessageCodec.toByteBuffer(messageBuilder));
    }

    // Render the next frame. Return true if rendered, false if skipped.
    public boolean renderNextFrame(double monotonicTime) {
        // Only render when pipeline has started capturing and engine is playing/recording.
        if (pipeline_.started.get() && (isPlaying_ || isRecording_)) {
            // The remaining bytes are copied into a Java array before decoding, so the decoded
            // status reads from an array this method owns.
            ByteBuffer nativeBytes = ScanViewControllerJni.renderTexture();
            byte[] scanStatusBytes = new byte[nativeBytes.remaining()];
            nativeBytes.get(scanStatusBytes);

            // The status is decoded on every rendered frame; when callback_ is null the state
            // fields below never change, so rendering then depends on isPlaying_ alone.
            NumberType scanStatus = MessageCodec.fromBytes(scanStatusBytes, ScanFactories.scanStatus);

            // Handle callbacks
            if (callback_ != null) {

                // Scan ready
                if (!isReady_ && scanStatus.getStatus().getBoolField(33)) {
                    isReady_ = true;
                    callback_.onScanReady();
                }
            
                // (double, int) Scan progress
                if (isRecording_ && scanStatus.getStatus().getBoolField(32)) {
                    StructReaderBase status = scanStatus.getStatus();
                    // Progress passes double field 1 of the status and the count from int field 0.
                    callback_.onScanProgress(status.getDoubleField(1),
                            scanStatus.getStatus().getIntField(0));
                }
                
                // (boolean) Scan started
                if (!isRecording_ && scanStatus.getStatus().getBoolField(32)) {
                    isRecording_ = true;
                    callback_.onScanStart();
                }

                // (boolean) Scan stopped
                if (isRecording_ && !scanStatus.getStatus().getBoolField(32)) {
                    isRecording_ = false;
                    callback_.onScanStop();
                }
            }

            // Return value back to the renderer to display the frame.
            return scanStatus.getBoolField(96);
        }
        // Skipped frames read no status, so state changes are only detected while frames render.
        return false;
    }

    // Surface and rendering

    public void onCameraResume(int width, int height) {
        ScanViewControllerJni.onCameraResume();
    }

    public void setModelById(String id, String token) {
        ScanViewControllerJni.setModelById(id, token);
    }

    public void setModel(String id, ByteBuffer model) {
        ScanViewControllerJni.setModel(id, model);
    }

    public String startScan(String id, double range, boolean recordLocation, int captureMode, String basePath, int scanMode, double startTimestampSec) {
        MessageBuilder messageBuilder = new MessageBuilder();
        ScanConfig scanConfig = messageBuilder.initRoot(ScanFactories.scanConfig);

        // Each string is copied into the message by hand: a text field of the reader's size is
        // allocated, then that many bytes are copied from a duplicate of the reader's buffer so
        // the reader's own position and limit stay untouched.
        Text.Reader pathDataBlob = new Text.Reader(basePath);
        int pathSize = pathDataBlob.size;
        Text.Builder allocatedPathData = scanConfig.initPointerField(Text.factory, 0, pathSize);
        // The casts to Buffer call the base-class position and limit, so the compiled calls also
        // resolve on runtimes where ByteBuffer lacks the covariant overrides.
        ByteBuffer pathCopy = pathDataBlob.buffer.duplicate();
        ((Buffer) pathCopy).position(0);
        ((Buffer) pathCopy).limit(pathSize);
        int pathOffset = allocatedPathData.offset;
        ByteBuffer pathTarget = allocatedPathData.buffer;
        ((Buffer) pathTarget).position(pathOffset);
        // Copies pathSize bytes into the message buffer starting at the allocated field's offset.
        pathTarget.put(pathCopy);

        // The id goes into pointer field 1 the same way the path went into field 0.
        Text.Reader idDataBlob = new Text.Reader(id);
        int idSize = idDataBlob.size;
        Text.Builder allocatedIdData = scanConfig.initPointerField(Text.factory, 1, idSize);
        ByteBuffer idCopy = idDataBlob.buffer.duplicate();
        ((Buffer) idCopy).position(0);
        ((Buffer) idCopy).limit(idSize);
        int idOffset = allocatedIdData.offset;
        ByteBuffer idTarget = allocatedIdData.buffer;
        ((Buffer) idTarget).position(idOffset);
        idTarget.put(idCopy);

        scanConfig.setDoubleField(0, range);
        scanConfig.setBoolField(64, recordLocation);
        scanConfig.setIntField(3, captureMode);
        scanConfig.setIntField(4, scanMode);
        scanConfig.setDoubleField(3, startTimestampSec);

        return ScanViewControllerJni.startScan(MessageCodec.toByteBuffer(messageBuilder));
    }

    public void setCaptureMode(int captureMode, int frameGeneration) {
        ScanViewControllerJni.setCaptureMode(captureMode, frameGeneration);
    }

    public String stopScan() {
        // Only isPlaying_ is cleared; isRecording_ stays true until a rendered status clears flag
        // 32, so renderNextFrame keeps running long enough to deliver onScanStop.
        isPlaying_ = false;
        return ScanViewControllerJni.stopScan();
    }

    public void resume() {
        logD("resume");
        // Already playing means nothing to do; this method never sets isPlaying_ itself, and the
        // posted task runs later on the render handler's thread.
        if (isPlaying_) {
            return;
        }

        ResumeRunnable resumeTask = new ResumeRunnable(8);
        resumeTask.target = this;
        renderHandler_.post(resumeTask);
    }

    public void pause() {
        boolean wasPlaying = isPlaying_;
        isPlaying_ = false;
        // The pipeline is paused only when it was playing, so repeated pause calls pause it once.
        if (wasPlaying) {
            pipeline_.pause();
        }
        // A recording in progress is stopped too, which clears isPlaying_ again through stopScan.
        if (isRecording_) {
            stopScan();
        }
    }

}
