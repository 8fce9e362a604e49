/*
 * Drives one native model renderer from the UI side. The constructor creates the renderer and
 * stores its handle in jni, and each other method forwards to the matching native call with that
 * handle, many of them bracketed by enter and exit trace lines. renderFrame, onDisplaySizeChanged
 * and sendTouchEvent also convert between Java values and encoded byte messages. Frames come back
 * as a buffer that is decoded into a RenderResult, while the surface size and touch events are
 * built into a message, encoded and passed down.
 */
package com.sytenia.c8.android.bridge;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import style.codec.BoolValueType;
import style.codec.ColorValueType;
import style.codec.ListValueType;
import style.codec.NumberValueType;
import style.codec.ValueTypes;

import java.nio.ByteBuffer;

import app.data.system.RenderResult;

import core.BaseListType;
import core.BaseValueType;
import org.capnproto.SegmentBuilder;
import org.capnproto.StructList;

import app.ui.wrappers.DelegatingCallback;

public final class ModelVizWrapper {
    /**
     * Holds the native handle that every forwarding method reads.
     */
    public final ModelVizJni jni;

    // Constructor.
    public ModelVizWrapper() {
        logTrace("{ ModelViz::ModelViz");
        jni = new ModelVizJni();
        // The handle must be stored before any other method runs, since each one passes jni.handle
        // to native code.
        jni.handle = jni.newRenderer();
        logTrace("} ModelViz::ModelViz");
    }

    public static void logTrace(String string) {
        Thread currentThread = Thread.currentThread();
        Log.w("NianticJava", String.format("[ModelViz] %d (\"%s\") %s", currentThread.getId(),
                currentThread.getName(), string));
    }

    public final RenderResult renderFrame(double timestampNs) {
        ByteBuffer data = jni.renderTexture(jni.handle, timestampNs);
        // Copies the bytes from the buffer's position to its limit, and the get advances that
        // position.
        byte[] decodedData = new byte[data.remaining()];
        data.get(decodedData);
        // Reads two booleans at fixed positions in the decoded message and copies them into a
        // fresh RenderResult.
        BaseListType typedData = (ListValueType) RenderResult.decode(decodedData, ValueTypes.BYTE_CODEC);
        Boolean first = typedData.getBoolean(96);
        Boolean second = typedData.getBoolean(97);
        RenderResult result = new RenderResult(8, false);
        result.first = first;
        result.second = second;
        return result;
    }

    public final void onDisplaySizeChanged(int width, int height) {
        logTrace("{ ModelViz::onDisplaySizeChanged");
        // Builds a message holding the width in slot 0 and the height in slot 1, then encodes it
        // for setSurfaceSize.
        DelegatingCallback builder = new DelegatingCallback(5);
        BaseValueType typedData = (NumberValueType) builder.decodeWith(ValueTypes.SHORT_CODEC);
        typedData.setInt(0, width);
        typedData.setInt(1, height);
        ByteBuffer data = RenderResult.encode(builder);
        jni.setSurfaceSize(jni.handle, data);
        logTrace("} ModelViz::onDisplaySizeChanged");
    }

    public final void setBackgroundColor(int red, int green, int blue) {
        logTrace("{ ModelViz::setBackgroundColor");
        jni.setBackgroundColor(jni.handle, red, green, blue);
        logTrace("} ModelViz::setBackgroundColor");
    }

    /**
     * Encodes the event time, the pointer count, a list with each pointer's coordinates, and the
     * view's width and height. On an up event the lifting pointer is left out of both the count
     * and the list.
     */
    public final void sendTouchEvent(View view, MotionEvent event) {
        boolean isLifting;
        int delta;
        int liftedIndex;
        int action = event.getActionMasked();
        isLifting = action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP;
        // MAX_VALUE means no pointer is lifting, so no index ever matches it and no index is
        // shifted.
        liftedIndex = isLifting ? event.getActionIndex() : Integer.MAX_VALUE;
        int adjustedPointers = isLifting ? -1 : 0;

        DelegatingCallback builder = new DelegatingCallback(5);
        BaseValueType typedData = (ColorValueType) builder.decodeWith(ValueTypes.INT_CODEC);

        typedData.setLong(event.getEventTime(), 0);
        // The count is one lower while a pointer lifts, matching the size of the list built below.
        typedData.setInt(2, (adjustedPointers + event.getPointerCount()));
        
        int n = event.getPointerCount() + adjustedPointers;
        
        StructList.Factory values = ValueTypes.CUSTOM_CODEC;
        
        SegmentBuilder parent = typedData.segment;
        int bindIndex = typedData.pointers;

        // Creates the list at the struct's pointer slot with n elements. This has to come before
        // the loop, which reads the list back from that same slot.
        values.initFromPointerBuilder(parent, bindIndex, n);
        
        // The lifted pointer is skipped, so later pointers move down one slot.
        for (int k = 0; k < event.getPointerCount(); k++) {
            
            if (k == liftedIndex) continue;
            
            // For example, with three pointers and the one at index 1 lifting, n is 2: pointer 0
            // goes to slot 0, pointer 1 is skipped, and pointer 2 goes to slot 1. On ACTION_UP
            // with a single pointer, n is 0 and nothing is written.
            delta = k > liftedIndex ? 1 : 0;
            int index = k - delta;

            StructList.Builder dynamicType = values.fromPointerBuilder(parent, bindIndex);
            BoolValueType elementData = (BoolValueType) dynamicType.get(index);
            // Each element receives X and Y in fields 0 and 1, then the same X and Y again in
            // fields 2 and 3.
            elementData.setFloat(event.getX(k), 0);

            StructList.Builder dynamicType2 = values.fromPointerBuilder(parent, bindIndex);
            BoolValueType elementData2 = (BoolValueType) dynamicType2.get(index);
            elementData2.setFloat(event.getY(k), 1);

            StructList.Builder dynamicType3 = values.fromPointerBuilder(parent, bindIndex);
            BoolValueType elementData3 = (BoolValueType) dynamicType3.get(index);

            elementData3.setFloat(event.getX(k), 2);

            StructList.Builder dynamicType4 = values.fromPointerBuilder(parent, bindIndex);
            BoolValueType elementData4 = (BoolValueType) dynamicType4.get(index);

            elementData4.setFloat(event.getY(k), 3);
        }

        typedData.setInt(3, view.getWidth());
        typedData.setInt(4, view.getHeight());
        // Slots 5 and 6 are always sent as -1.
        typedData.setInt(5, -1);
        typedData.setInt(6, -1);

        ByteBuffer data = RenderResult.encode(builder);

        jni.gotTouches(jni.handle, data);
    }

    public final void configure(String json) {
        logTrace("{ ModelViz::configure");
        jni.configure(jni.handle, json);
        logTrace("} ModelViz::configure");
    }

    // Model loading.
    public final void setModelById(String modelId, String validationToken) {
        logTrace("{ ModelViz::setModelById");
        jni.setModelById(jni.handle, modelId, validationToken);
        logTrace("} ModelViz::setModelById");
    }

    public final void setModel(String modelId, ByteBuffer model) {
        logTrace("{ ModelViz::setModel");
        jni.setModel(jni.handle, modelId, model);
        logTrace("} ModelViz::setModel");
    }

    public final void setModelAndTexture(String modelId, ByteBuffer model, String textureId, ByteBuffer textureImage) {
        logTrace("{ ModelViz::setModelAndTexture");
        jni.setModelAndTexture(jni.handle, modelId, model, textureId, textureImage);
        logTrace("} ModelViz::setModelAndTexture");
    }

    public final String closeEditOption(String title, boolean saved) {
        logTrace("{ ModelViz::closeEditOption");
        String result = jni.closeEditOption(jni.handle, title, saved);
        logTrace("} ModelViz::closeEditOption");
        return result;
    }

    public final void exitEditOptions(boolean exitedAll) {
        logTrace("{ ModelViz::exitEditOptions");
        jni.exitEditOptions(jni.handle, exitedAll);
        logTrace("} ModelViz::exitEditOptions");
    }

    public final String getCameraPose() {
        logTrace("{ ModelViz::getCameraPose");
        String result = jni.getCameraPose(jni.handle);
        logTrace("} ModelViz::getCameraPose");
        return result;
    }

    public final int getTextureSize() {
        return jni.getTextureSize(jni.handle);
    }

    public final void openEditOption(String title) {
        logTrace("{ ModelViz::openEditOption");
        jni.openEditOption(jni.handle, title);
        logTrace("} ModelViz::openEditOption");
    }

    /**
     * Releases the native renderer, but the handle field keeps its old value afterwards.
     */
    public final void destroy() {
        logTrace("{ ModelViz::destroy");
        jni.deleteRenderer(jni.handle);
        logTrace("} ModelViz::destroy");
    }

    public final void setCameraPose(String pose) {
        logTrace("{ ModelViz::setCameraPose");
        jni.setCameraPose(jni.handle, pose);
        logTrace("} ModelViz::setCameraPose");
    }

    public final void setViewpoint(String viewpoint) {
        logTrace("{ ModelViz::setViewpoint");
        jni.setViewpoint(jni.handle, viewpoint);
        logTrace("} ModelViz::setViewpoint");
    }

    public final void updateAdjustments(String json) {
        logTrace("{ ModelViz::updateAdjustments");
        jni.updateAdjustments(jni.handle, json);
        logTrace("} ModelViz::updateAdjustments");
    }
}
