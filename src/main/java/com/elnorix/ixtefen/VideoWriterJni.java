/*
 * Declares the native video writer calls: start returns a handle, encodeFrame takes one RGBA
 * buffer per frame, and finish completes the file.
 */
package com.elnorix.ixtefen;

import java.nio.ByteBuffer;

public class VideoWriterJni {
    public static native boolean encodeFrame(long writerHandle, ByteBuffer rgba, int width, int height);

    public static native boolean finish(long writerHandle);

    public static native long startFixedFramerate(String path, int width, int height, double fps);
}
