/*
 * Declares the native entry points of a model renderer. newRenderer() returns a handle, which the
 * caller stores in the public handle field and passes as the first argument of every other call
 * until deleteRenderer() releases it. Data crosses as Strings such as JSON, ids and poses, or as
 * ByteBuffers, some of them encoded messages.
 */
package com.sytenia.c8.android.bridge;

import java.nio.ByteBuffer;

/**
 * JNI bindings to the native model renderer. Every call takes the handle returned by
 * {@link #newRenderer()}.
 */
class ModelVizJni {
    // Variables.
    public long handle;

    /**
     * Only returns the handle; it does not store it in the handle field itself.
     */
    public native long newRenderer();
    public native void gotTouches(long handle, ByteBuffer touchEvent);
    public native void setBackgroundColor(long handle, int red, int green, int blue);
    public native void openEditOption(long handle, String title);
    public native void exitEditOptions(long handle, boolean exitedAll);
    public native String closeEditOption(long handle, String title, boolean saved);
    public native void setModelById(long handle, String modelId, String validationToken);
    public native void setModel(long handle, String modelId, ByteBuffer model);
    public native void setModelAndTexture(long handle, String modelId,
                                          ByteBuffer model, String textureId, ByteBuffer textureImage);
    public native void setCameraPose(long handle, String pose);
    public native void setViewpoint(long handle, String viewpoint);
    public native void updateAdjustments(long handle, String json);
    public native String getCameraPose(long handle);
    public native int getTextureSize(long handle);
    public native void setSurfaceSize(long handle, ByteBuffer displaySize);
    /**
     * Returns an encoded buffer, which the wrapper decodes into a RenderResult.
     */
    public native ByteBuffer renderTexture(long handle, double timestampNs);
    public native void configure(long handle, String json);
    public native void deleteRenderer(long handle);
}
