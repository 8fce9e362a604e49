package app.platform.view;

import channels.MethodCall;
import channels.MethodCallHandler;
import channels.MethodChannel;
import channels.Result;

import rendering.PlatformViewBase;
import app.callbacks.DispatchTask;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.sytenia.c8.android.bridge.a_2;

import io.flutter.plugin.platform.PlatformView;

import java.nio.ByteBuffer;
import java.util.Map;

public final class ModelView extends PlatformViewBase implements PlatformView, MethodCallHandler {
    public Handler uiHandler;
    public MethodChannel channel;

    public ModelView(Context context) {
        super(context);
    }

    @Override
    public final void requestRedraw() {
        uiHandler.post(new DispatchTask(this, 13));
    }

    @Override
    public final void dispose() {
        channel.setMethodCallHandler(null);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public final void onMethodCall(MethodCall methodCall, Result result) {
        Map<String, Object> arguments = (Map) methodCall.arguments;
        String method = methodCall.method;

        if (method.equals("loadModel")) {
            byte[] data = (byte[]) methodCall.argument("data");
            byte[] textureData = (byte[]) methodCall.argument("textureData");
            Object fileName = methodCall.argument("fileName");
            Object configuration = methodCall.argument("configuration");

            if (fileName != null && data != null && textureData != null) {
                ByteBuffer buffer = ByteBuffer.allocateDirect(data.length);
                buffer.put(data);

                ByteBuffer textureBuffer = ByteBuffer.allocateDirect(textureData.length);
                textureBuffer.put(textureData);

                if (configuration != null && configuration != "") {
                    setConfiguration(configuration.toString());
                }

                loadModelWithTexture(fileName.toString(), buffer, "tex.jpg", textureBuffer);
                result.success(0);
            } else if (fileName != null && data != null) {
                ByteBuffer buffer = ByteBuffer.allocateDirect(data.length);
                buffer.put(data);
                loadModelWithoutTexture(fileName.toString(), buffer);

                if (configuration != null && configuration != "") {
                    setConfiguration(configuration.toString());
                }
                result.success(0);
            } else if (arguments.get("id") != null && arguments.get("basePath") != null) {
                loadModelById(arguments.get("id").toString(), arguments.get("basePath").toString());
                result.success(0);
            }
        } else if (method.equals("setViewpoint")) {
            setViewpoint(arguments.get("viewpoint").toString());
            result.success(0);
        } else if (method.equals("setBackgroundColor")) {
            int r = (int) arguments.get("r");
            int g = (int) arguments.get("g");
            int b = (int) arguments.get("b");
            PlatformViewBase.trace("{ ModelView::setBackgroundColor");
            a_2 bridge = this.bridge;
            if (bridge != null) {
                bridge.e(r, g, b);
            }
            PlatformViewBase.trace("} ModelView::setBackgroundColor");
            result.success(0);
        } else if (method.equals("getCameraPose")) {
            String cameraPose = getCameraPose();
            result.success(cameraPose);
        } else if (method.equals("setCameraPose")) {
            setCameraPose(arguments.get("cameraPose").toString());
            result.success(0);
        } else if (method.equals("updateAdjustments")) {
            String adjustments = arguments.get("adjustments").toString();
            PlatformViewBase.trace("{ ModelView::updateAdjustments");
            a_2 bridge = this.bridge;
            if (bridge != null) {
                bridge.q(adjustments);
            }
            PlatformViewBase.trace("} ModelView::updateAdjustments");
            result.success(0);
        } else if (method.equals("exitEditOptions")) {
            boolean save = (boolean) arguments.get("save");
            PlatformViewBase.trace("{ ModelView::exitEditOptions");
            a_2 bridge = this.bridge;
            if (bridge != null) {
                bridge.k(save);
            }
            PlatformViewBase.trace("} ModelView::exitEditOptions");
            result.success(0);
        } else if (method.equals("openEditOption")) {
            String mode = arguments.get("mode").toString();
            PlatformViewBase.trace("{ ModelView::openEditOption");
            a_2 bridge = this.bridge;
            if (bridge != null) {
                bridge.m(mode);
            }
            PlatformViewBase.trace("} ModelView::openEditOption");
            result.success(0);
        } else if (method.equals("closeEditOption")) {
            String mode = arguments.get("mode").toString();
            boolean save = (boolean) arguments.get("save");
            PlatformViewBase.trace("{ ModelView::closeEditOption");
            a_2 bridge = this.bridge;
            String closeEditOption = bridge != null ? bridge.c(mode, save) : "";
            PlatformViewBase.trace("} ModelView::closeEditOption");
            result.success(closeEditOption);
        } else if (method.equals("textureSize")) {
            Integer textureSize = getTextureSize();
            result.success(textureSize);
        } else if (method.equals("pause")) {
            PlatformViewBase.trace("{ ModelView::pause");
            renderer.pause();
            PlatformViewBase.trace("} ModelView::pause");
            result.success(0);
        } else if (method.equals("resume")) {
            PlatformViewBase.trace("{ ModelView::resume");
            renderer.resume();
            PlatformViewBase.trace("} ModelView::resume");
            result.success(0);
        } else {
            result.notImplemented();
        }
    }
}
