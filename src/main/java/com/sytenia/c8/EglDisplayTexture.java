/*
 * Wraps a native EGL display texture, built from a SurfaceTexture, behind a long handle. create()
 * builds it, flush() forwards to native code and destroy() frees it. The handle is the only state,
 * and zero means there is none.
 */
package com.sytenia.c8;

import android.graphics.SurfaceTexture;
import android.util.Log;

/**
 * Native EGL display texture created for a SurfaceTexture. Calling flush() flushes it through the
 * native handle.
 */
public class EglDisplayTexture {
    // Variables.
    private static final String TAG = "NianticJava";

    /**
     * Nonzero from create() until destroy() sets it back to zero.
     */
    private long nativeHandle_;

    private EglDisplayTexture(long nativeHandle) {
        this.nativeHandle_ = nativeHandle;
    }

    public static EglDisplayTexture create(SurfaceTexture surfaceTexture) {
        long nativeHandle = nativeCreate(surfaceTexture);
        // A zero handle means native creation failed, so the exception is thrown and no wrapper
        // object is made.
        if (nativeHandle == 0) {
            throw new RuntimeException("EglDisplayTexture nativeCreate failed");
        }
        nativeGetContext(nativeHandle);
        return new EglDisplayTexture(nativeHandle);
    }

    public void destroy() {
        logD("{ EglDisplayTexture::destroy");
        // The zero check means a second destroy() call frees nothing, so native state is released
        // once.
        if (nativeHandle_ != 0) {
            nativeDestroy(nativeHandle_);
            nativeHandle_ = 0;
        }
        logD("} EglDisplayTexture::destroy");
    }

    public boolean flush() {
        // Passes the handle as it stands, which is zero once destroy() has run.
        return nativeFlush(nativeHandle_);
    }

    private static void logD(String message) {
        Thread currentThread = Thread.currentThread();
        // Logs at warning level and tags each message with the thread id and name, so enter and
        // exit lines from different threads can be told apart.
        Log.w(TAG, String.format("[EglDisplayTexture] %d (\"%s\") %s", currentThread.getId(),
                currentThread.getName(), message));
    }

    // Native.
    private static native long nativeCreate(SurfaceTexture surfaceTexture);
    private static native long nativeGetContext(long nativeHandle);
    private static native boolean nativeFlush(long nativeHandle);
    private static native void nativeDestroy(long nativeHandle);
}
