/*
 * Validates arguments for a native fixed-framerate video writer used in three steps:
 * startFixedFramerate returns a handle, encodeFrame is called once per RGBA frame with that
 * handle, and finish ends writing. A zero handle is rejected in the last two steps.
 */
package com.elnorix.ixtefen;

import java.nio.ByteBuffer;

public final class VideoWriter {
    private VideoWriter() {
    }

    public static long startFixedFramerate(String path, int width, int height, double fps) {
        if (path != null) {
            return VideoWriterJni.startFixedFramerate(path, width, height, fps);
        }
        throw new IllegalArgumentException("path cannot be null");
    }

    public static boolean encodeFrame(long writerHandle, ByteBuffer rgba, int width, int height) {
        if (writerHandle == 0) {
            throw new IllegalArgumentException("invalid handle");
        } else if (rgba != null && rgba.isDirect()) {
            return VideoWriterJni.encodeFrame(writerHandle, rgba, width, height);
        } else {
            throw new IllegalArgumentException("rgba must be a direct ByteBuffer");
        }
    }

    public static boolean finish(long writerHandle) {
        if (writerHandle != 0) {
            return VideoWriterJni.finish(writerHandle);
        }
        throw new IllegalArgumentException("invalid handle");
    }
}
