package com.sytenia.c8;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.view.Choreographer;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;

import app.modelview.SizeChangedTask;

/**
 * Runs a TextureView's render loop on its own thread. Once the view's surface is available, the
 * render thread makes an EglDisplayTexture for it and tells the listener it is ready; then it asks
 * the listener for a frame on each vsync and flushes each frame drawn. Touches on the view go to
 * the listener.
 */
public class RenderLoopViewController implements TextureView.SurfaceTextureListener, View.OnTouchListener, Choreographer.FrameCallback {

    public interface RenderThreadListener {
        void onRenderThreadReady(Handler renderHandler, int width, int height);

        void onRenderThreadEnded();

        void gotTouches(View view, MotionEvent event);

        void onDisplaySizeChanged(int width, int height);

        boolean renderNextFrame(double timeSinceLastFrameSeconds);
    }

    private static final String TAG = "NianticJava";

    public final RenderThreadListener renderThreadListener_;
    private HandlerThread renderThread_ = null;
    private Handler renderHandler_ = null;
    private EglDisplayTexture displayTexture_ = null;
    private volatile boolean running_ = false;
    private long lastFrameNanos_ = 0;

    public RenderLoopViewController(TextureView view, RenderThreadListener listener) {
        renderThreadListener_ = listener;
        view.setSurfaceTextureListener(this);
        view.setOnTouchListener(this);
    }

    public static void logD(String message) {
        Thread thread = Thread.currentThread();
        Log.d(TAG, String.format("[RenderLoopViewController] %d (\"%s\") %s", thread.getId(), thread.getName(), message));
    }

    @Override
    public synchronized void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        logD("onSurfaceTextureAvailable " + width + "x" + height);
        renderThread_ = new HandlerThread("RenderLoop");
        renderThread_.start();
        renderHandler_ = new Handler(renderThread_.getLooper());
        renderHandler_.post(() -> {
            displayTexture_ = EglDisplayTexture.create(surface);
            renderThreadListener_.onRenderThreadReady(renderHandler_, width, height);
            running_ = true;
            Choreographer.getInstance().postFrameCallback(this);
        });
    }

    // The new size goes to the listener on the render thread.
    @Override
    public synchronized void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        if (renderHandler_ != null) {
            SizeChangedTask task = new SizeChangedTask();
            task.controller_ = this;
            task.width_ = width;
            task.height_ = height;
            renderHandler_.post(task);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        destroy();
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        renderThreadListener_.gotTouches(view, event);
        return true;
    }

    // One frame on the render thread; the next is asked for while the loop runs.
    @Override
    public void doFrame(long frameTimeNanos) {
        if (!running_) {
            return;
        }
        double seconds = lastFrameNanos_ == 0 ? 0 : (frameTimeNanos - lastFrameNanos_) / 1e9;
        lastFrameNanos_ = frameTimeNanos;
        if (renderThreadListener_.renderNextFrame(seconds)) {
            displayTexture_.flush();
        }
        Choreographer.getInstance().postFrameCallback(this);
    }

    // Stops asking for frames.
    public void pause() {
        running_ = false;
    }

    // Asks for frames again after pause(), once the loop has started.
    public synchronized void resume() {
        if (!running_ && renderThread_ != null) {
            running_ = true;
            renderHandler_.post(() -> {
                Choreographer.getInstance().removeFrameCallback(this);
                Choreographer.getInstance().postFrameCallback(this);
            });
        }
    }

    // Ends the render loop: the render thread releases its display texture, tells the listener
    // and quits. Does nothing if the loop never started or has ended.
    public synchronized void destroy() {
        running_ = false;
        if (renderThread_ == null) {
            return;
        }
        renderHandler_.post(() -> {
            displayTexture_.destroy();
            renderThreadListener_.onRenderThreadEnded();
        });
        renderThread_.quitSafely();
        renderThread_ = null;
    }
}
