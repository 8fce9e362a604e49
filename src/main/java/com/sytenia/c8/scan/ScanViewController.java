package com.sytenia.c8.scan;

import shared.ResumeRunnable;

import Lb.b_2;

import android.content.Context;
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
import schema.TouchPoint;

import codec.MessageCodec;

import com.prideza.reality.app.pipeline.android.CameraPipeline;

import config.ConfigFactories;
import config.FeatureFlags;
import config.XrConfiguration;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import n.n_2;

import p9.a_2;
import p9.d_2;
import p9.f_2;
import p9.h_2;
import p9.i_2;
import p9.j_2;
import p9.l_2;

// Manages a CameraPipeline reference, instantiates the native renderer, and
// wraps native JNI methods.
public class ScanViewController {

    public interface ScanProgressCallback {
        void onScanReady();

        void onScanStart();

        void onScanProgress(double pctComplete, int count);

        void onScanStop();
    }

    private static ScanViewController instance_;
    public CameraPipeline pipeline_;

    private Handler renderHandler_ = null;
    private ScanProgressCallback callback_ = null;
    public boolean isPlaying_ = false;
    private boolean isRecording_ = false;
    private boolean isReady_ = false;

    private static String TAG = "NianticJava";

    private EGLContext sharedContext_ = null;

    private final Context context_;


    public ScanViewController(Context context, Handler renderHandler, ScanProgressCallback callback) {
        context_ = context;

        ScanViewControllerJni.newRenderer();

        if (com.prideza.reality.app.pipeline.android.CameraPipeline.instance == null) {
            CameraPipeline.log("create GlCameraPipeline");
            com.prideza.reality.app.pipeline.android.CameraPipeline.instance = new com.prideza.reality.app.pipeline.android.CameraPipeline(context_, this);
            com.prideza.reality.app.pipeline.android.CameraPipeline.instance.start();
            CameraPipeline.log("create complete");
        }
        com.prideza.reality.app.pipeline.android.CameraPipeline camera = CameraPipeline.instance;
        if (camera == null) {
          throw new RuntimeException("XREngine has not been created with a context");
        }
        pipeline_ = camera;

        {
            l_2 messageBuilder = new l_2();
            b_2 configFactory = ConfigFactories.configuration;

            // Allocate the root pointer in the first segment if it is still empty.
            a_2 rootSegment = (a_2) messageBuilder.a.get(0);
            j_2 rootPointer;
            if (rootSegment.d == 0) {
                int location = rootSegment.b(1);
                if (location == -1) {
                    throw new Error("could not allocate root pointer");
                }
                if (location != 0) {
                    throw new Error("First allocated word of new segment was not at offset 0");
                }
                rootPointer = new j_2(location, rootSegment);
            } else {
                rootPointer = new j_2(0, rootSegment);
            }
            a_2 pointerSegment = rootPointer.a;
            XrConfiguration cameraConfig = (XrConfiguration) configFactory.e(rootPointer.b, pointerSegment);

            b_2 flagsFactory = ConfigFactories.featureFlags;
            a_2 configSegment = cameraConfig.a;
            int configPointers = cameraConfig.c;
            ((FeatureFlags) flagsFactory.i(configPointers, configSegment)).f(1, true);
            ((FeatureFlags) flagsFactory.i(configPointers, configSegment)).f(4, true);
            ((FeatureFlags) flagsFactory.i(configPointers, configSegment)).f(0, true);
            ((FeatureFlags) flagsFactory.i(configPointers, configSegment)).f(2, true);
            ((FeatureFlags) flagsFactory.i(configPointers, configSegment)).f(3, true);

            cameraConfig.getWorldConfig().f(0, true);
            cameraConfig.getWorldConfig().f(2, true);
            if (context.checkPermission("android.permission.ACCESS_FINE_LOCATION", android.os.Process.myPid(),
                    android.os.Process.myUid()) == 0) {
                cameraConfig.getWorldConfig().f(3, true);
            }

            pipeline_.configure(cameraConfig.build());
        }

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
        synchronized(com.prideza.reality.app.pipeline.android.CameraPipeline.class) {
          if (com.prideza.reality.app.pipeline.android.CameraPipeline.instance != null) {
              CameraPipeline.log("destroy");
              com.prideza.reality.app.pipeline.android.CameraPipeline.instance.stop();
              CameraPipeline.log("destroy complete");
              com.prideza.reality.app.pipeline.android.CameraPipeline.instance = null;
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
        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                pointerIndex = event.getActionIndex();
                removal = true;
                break;
            default:
                pointerIndex = Integer.MAX_VALUE;
                removal = false;
        }
        int offset = removal ? -1 : 0;

        n_2 messageBuilder = new n_2(5);
        MatchType messageRoot = (MatchType) messageBuilder.a(ScanFactories.touchEvent);

        messageRoot.a(event.getEventTime(), 0);
        messageRoot.c(2, event.getPointerCount() + offset);

        // initialize the touch list
        int touchRange = event.getPointerCount() + offset;
        f_2 touches = ScanFactories.touchList;
        a_2 rootSegment = messageRoot.a;
        int rootPointers = messageRoot.c;
        touches.c(rootPointers, touchRange, rootSegment);
        for (int index = 0; index < event.getPointerCount(); index++) {
            if (index != pointerIndex) {
                // get the struct for the next touch
                int next = index - (index > pointerIndex ? 1 : 0);

                // x and y, written twice
                d_2 xList = (d_2) touches.f(rootPointers, rootSegment);
                ((TouchPoint) xList.a(xList.w, next)).b(event.getX(index), 0);
                d_2 yList = (d_2) touches.f(rootPointers, rootSegment);
                ((TouchPoint) yList.a(yList.w, next)).b(event.getY(index), 1);
                d_2 secondXList = (d_2) touches.f(rootPointers, rootSegment);
                ((TouchPoint) secondXList.a(secondXList.w, next)).b(event.getX(index), 2);
                d_2 secondYList = (d_2) touches.f(rootPointers, rootSegment);
                ((TouchPoint) secondYList.a(secondYList.w, next)).b(event.getY(index), 3);
            }
        }

        messageRoot.c(3, view.getWidth());
        messageRoot.c(4, view.getHeight());
        messageRoot.c(5, -1);
        messageRoot.c(6, -1);

        ScanViewControllerJni.gotTouches(MessageCodec.toByteBuffer(messageBuilder));
    }

    public void onDisplaySizeChanged(int width, int height) {
        n_2 messageBuilder = new n_2(5);
        DisplaySize displaySize = (DisplaySize) messageBuilder.a(ScanFactories.displaySize);
        displaySize.c(0, width);
        displaySize.c(1, height);
        ScanViewControllerJni.setSurfaceSize(MessageCodec.toByteBuffer(messageBuilder));
    }

    // Render the next frame. Return true if rendered, false if skipped.
    public boolean renderNextFrame(double monotonicTime) {
        // Only render when pipeline has started capturing and engine is playing/recording.
        if (pipeline_.started.get() && (isPlaying_ || isRecording_)) {
            ByteBuffer nativeBytes = ScanViewControllerJni.renderTexture();
            byte[] scanStatusBytes = new byte[nativeBytes.remaining()];
            nativeBytes.get(scanStatusBytes);

            NumberType scanStatus = (NumberType) MessageCodec.fromBytes(scanStatusBytes, ScanFactories.scanStatus);

            // Handle callbacks
            if (callback_ != null) {

                // Scan ready
                if (!isReady_ && scanStatus.getStatus().d(33)) {
                    isReady_ = true;
                    callback_.onScanReady();
                }
            
                // (double, int) Scan progress
                if (isRecording_ && scanStatus.getStatus().d(32)) {
                    h_2 status = scanStatus.getStatus();
                    callback_.onScanProgress(128 <= status.d ? status.a.a.getDouble(status.b + 8) : 0.0,
                            scanStatus.getStatus().c(0));
                }
                
                // (boolean) Scan started
                if (!isRecording_ && scanStatus.getStatus().d(32)) {
                    isRecording_ = true;
                    callback_.onScanStart();
                }

                // (boolean) Scan stopped
                if (isRecording_ && !scanStatus.getStatus().d(32)) {
                    isRecording_ = false;
                    callback_.onScanStop();
                }
            }

            // Return value back to the renderer to display the frame.
            return scanStatus.d(96);
        }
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

    public String startScan(String id, double modelScale, boolean render, int concurrency, String modelPackage, int depthQuality, double scanProgressUpdateRate) {
        n_2 messageBuilder = new n_2(5);
        ScanConfig scanConfig = (ScanConfig) messageBuilder.a(ScanFactories.scanConfig);

        i_2 modelDataBlob = new i_2(modelPackage);
        int configPointers = scanConfig.c;
        a_2 configSegment = scanConfig.a;
        int modelSize = modelDataBlob.d;
        i_2 allocatedModelData = M4.e_2.B(configPointers, modelSize, configSegment);
        ByteBuffer modelCopy = modelDataBlob.b.duplicate();
        ((Buffer) modelCopy).position(0);
        ((Buffer) modelCopy).limit(modelSize);
        int modelOffset = allocatedModelData.c;
        ByteBuffer modelTarget = allocatedModelData.b;
        ((Buffer) modelTarget).position(modelOffset);
        modelTarget.put(modelCopy);

        i_2 idDataBlob = new i_2(id);
        int idSize = idDataBlob.d;
        i_2 allocatedIdData = M4.e_2.B(configPointers + 1, idSize, configSegment);
        ByteBuffer idCopy = idDataBlob.b.duplicate();
        ((Buffer) idCopy).position(0);
        ((Buffer) idCopy).limit(idSize);
        int idOffset = allocatedIdData.c;
        ByteBuffer idTarget = allocatedIdData.b;
        ((Buffer) idTarget).position(idOffset);
        idTarget.put(idCopy);

        scanConfig.a(modelScale, 0);
        scanConfig.f(64, render);
        scanConfig.c(3, concurrency);
        scanConfig.c(4, depthQuality);
        scanConfig.a(scanProgressUpdateRate, 3);

        return ScanViewControllerJni.startScan(MessageCodec.toByteBuffer(messageBuilder));
    }

    public void setCaptureMode(int captureMode, int frameGeneration) {
        ScanViewControllerJni.setCaptureMode(captureMode, frameGeneration);
    }

    public String stopScan() {
        isPlaying_ = false;
        return ScanViewControllerJni.stopScan();
    }

    public void resume() {
        logD("resume");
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
        if (wasPlaying) {
            pipeline_.pause();
        }
        if (isRecording_) {
            stopScan();
        }
    }

}
