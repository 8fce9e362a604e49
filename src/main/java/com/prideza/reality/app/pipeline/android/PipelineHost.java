package com.prideza.reality.app.pipeline.android;

import android.content.Context;
import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import base.PipelineBase;

import callbacks.ResultCallback;

import com.google.ar.core.ArCoreApk;
import com.sytenia.c8.scan.ScanViewController;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import schema.ArrayType;

/**
 * The GL camera pipeline shared by the scan renderers: it runs the ARCore pipeline (the camera2
 * pipeline on a device without ARCore) on its own update and render threads, and its render thread
 * hands each camera frame's message to the native pipeline through a capture context shared with
 * the GL context of the thread that created it.
 */
public final class PipelineHost {
  private static final String TAG = "GlCameraPipeline";
  /** How long one render step waits for the next camera frame. */
  private static final long FRAME_WAIT_MS = 100;

  public static PipelineHost instance;

  public final Context context;
  public final EGLContext pipelineContext;
  /** Released by the render thread once the capture context is set up or torn down. */
  public final Semaphore captureContextDone = new Semaphore(0);
  /** Set once a camera frame has reached the native pipeline; cleared on pause. */
  public final AtomicBoolean started = new AtomicBoolean();
  public Handler updateHandler;
  public Handler renderHandler;
  public PipelineBase pipeline;
  public int textureWidth;
  public int textureHeight;

  private HandlerThread updateThread;
  private HandlerThread renderThread;
  private final ArrayBlockingQueue<Object[]> stagedFrame = new ArrayBlockingQueue<>(1);

  public PipelineHost(Context context, ScanViewController controller) {
    this.context = context;
    this.pipelineContext = EGL14.eglGetCurrentContext();
  }

  public static void logDebug(String message) {
    Log.d(TAG, message);
  }

  public void start() {
    updateThread = new HandlerThread("CameraPipelineUpdate");
    updateThread.start();
    updateHandler = new Handler(updateThread.getLooper());
    renderThread = new HandlerThread("CameraPipelineRender");
    renderThread.start();
    renderHandler = new Handler(renderThread.getLooper());
    GlCameraPipelineJni.newXRAndroid();
    onRenderThread(0);
    if (ArCoreApk.getInstance().checkAvailability(context)
        == ArCoreApk.Availability.SUPPORTED_INSTALLED) {
      pipeline = new ArCoreCameraPipeline(context, this);
    } else {
      pipeline = new Camera2CameraPipeline(context, this);
    }
  }

  public void stop() {
    pipeline.destroy();
    stagedFrame.clear();
    onRenderThread(1);
    GlCameraPipelineJni.deleteXRAndroid();
    updateThread.quitSafely();
    renderThread.quitSafely();
  }

  public void configure(ArrayType configuration) {
    pipeline.configure(configuration);
  }

  public void resume() {
    GlCameraPipelineJni.resume();
    pipeline.resume();
  }

  public void pause() {
    pipeline.pause();
    GlCameraPipelineJni.pause();
    started.set(false);
  }

  public void setTextureSize(int width, int height) {
    textureWidth = width;
    textureHeight = height;
  }

  /** Stages a camera frame's message and its texture transform for the next render step. */
  public void stageFrame(float[] transform2d, ResultCallback frame) {
    stagedFrame.clear();
    stagedFrame.offer(new Object[] {transform2d, frame});
  }

  /** One render step: the next staged frame, if one comes in time, goes to the native pipeline. */
  public void render() {
    Object[] frame;
    try {
      frame = stagedFrame.poll(FRAME_WAIT_MS, TimeUnit.MILLISECONDS);
    } catch (InterruptedException e) {
      return;
    }
    if (frame == null) {
      return;
    }
    GlCameraPipelineJni.processGlFrameAndStageRequest(
        (float[]) frame[0], ((ResultCallback) frame[1]).result());
    GlCameraPipelineJni.executeStagedRealityRequest();
    started.set(true);
  }

  /** Runs the capture-context task of the action on the render thread and waits for it. */
  private void onRenderThread(int action) {
    ExternalContextTask task = new ExternalContextTask(action);
    task.host = this;
    renderHandler.post(task);
    captureContextDone.acquireUninterruptibly();
  }
}
