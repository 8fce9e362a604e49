/*
 * Exposes a native-backed model viewer as a Flutter platform view and dispatches channel method
 * calls onto it. onMethodCall matches the method name and pulls typed values from the arguments.
 * It then calls the inherited model, camera, edit or render-loop operation and replies through the
 * result, and unknown names get notImplemented. onModelLoaded posts to uiHandler and dispose
 * detaches the channel handler, so both fields must be assigned before those calls.
 */
package app.platform.view;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel.MethodCallHandler;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.MethodChannel.Result;

import app.callbacks.DispatchTask;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.sytenia.c8.android.bridge.ModelVizWrapper;

import io.flutter.plugin.platform.PlatformView;

import java.nio.ByteBuffer;
import java.util.Map;

public final class ModelView extends app.modelview.ModelView implements PlatformView, MethodCallHandler {
    public Handler uiHandler;
    public MethodChannel channel;

    public ModelView(Context context) {
        super(context);
    }

    @Override
    public final void onModelLoaded() {
        // Posted to uiHandler so the work runs on that handler's thread instead of the caller's.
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
        // Branches that read this map assume the call carried a map, and a missing key makes the
        // following toString throw.
        Map<String, Object> arguments = (Map) methodCall.arguments;
        String method = methodCall.method;

        if (method.equals("loadModel")) {
            byte[] data = (byte[]) methodCall.argument("data");
            byte[] textureData = (byte[]) methodCall.argument("textureData");
            Object fileName = methodCall.argument("fileName");
            Object configuration = methodCall.argument("configuration");

            // Branches are tried from the fullest argument set down: file name, data and texture
            // first, then file name and data, then id and base path. For example, a call with
            // fileName and data but no textureData takes the second branch and loads without a
            // texture.
            if (fileName != null && data != null && textureData != null) {
                // Copies the bytes into a direct buffer of exactly the array's length.
                ByteBuffer buffer = ByteBuffer.allocateDirect(data.length);
                buffer.put(data);

                ByteBuffer textureBuffer = ByteBuffer.allocateDirect(textureData.length);
                textureBuffer.put(textureData);

                // The texture is always registered under the fixed name tex.jpg, whatever it came
                // from.
                setModelAndTexture(fileName.toString(), buffer, "tex.jpg", textureBuffer);

                // Configuration is applied only after the model is set, and is skipped when absent
                // or an empty string.
                if (configuration != null && !"".equals(configuration)) {
                    configure(configuration.toString());
                }
                result.success(0);
            } else if (fileName != null && data != null) {
                ByteBuffer buffer = ByteBuffer.allocateDirect(data.length);
                buffer.put(data);
                setModel(fileName.toString(), buffer);

                if (configuration != null && !"".equals(configuration)) {
                    configure(configuration.toString());
                }
                result.success(0);
            } else if (arguments.get("id") != null && arguments.get("basePath") != null) {
                setModelById(arguments.get("id").toString(), arguments.get("basePath").toString());
                result.success(0);
            } else {
                // Neither complete set of arguments was given, so the call fails with the
                // loadModel error code.
                result.error("loadModel", "Neither model data nor an id and base path", null);
            }
        } else if (method.equals("setViewpoint")) {
            setViewpoint(arguments.get("viewpoint").toString());
            result.success(0);
        } else if (method.equals("setBackgroundColor")) {
            // These casts need each channel value to arrive as an Integer; any other boxed type
            // throws.
            int r = (int) arguments.get("r");
            int g = (int) arguments.get("g");
            int b = (int) arguments.get("b");
            log("{ ModelView::setBackgroundColor");
            ModelVizWrapper bridge = this.bridge_;
            // With no bridge the change is skipped, yet the call still reports success; the edit
            // branches below follow the same rule.
            if (bridge != null) {
                bridge.setBackgroundColor(r, g, b);
            }
            log("} ModelView::setBackgroundColor");
            result.success(0);
        } else if (method.equals("getCameraPose")) {
            String cameraPose = getCameraPose();
            result.success(cameraPose);
        } else if (method.equals("setCameraPose")) {
            setCameraPose(arguments.get("cameraPose").toString());
            result.success(0);
        } else if (method.equals("updateAdjustments")) {
            String adjustments = arguments.get("adjustments").toString();
            log("{ ModelView::updateAdjustments");
            ModelVizWrapper bridge = this.bridge_;
            if (bridge != null) {
                bridge.updateAdjustments(adjustments);
            }
            log("} ModelView::updateAdjustments");
            result.success(0);
        } else if (method.equals("exitEditOptions")) {
            boolean save = (boolean) arguments.get("save");
            log("{ ModelView::exitEditOptions");
            ModelVizWrapper bridge = this.bridge_;
            if (bridge != null) {
                bridge.exitEditOptions(save);
            }
            log("} ModelView::exitEditOptions");
            result.success(0);
        } else if (method.equals("openEditOption")) {
            String mode = arguments.get("mode").toString();
            log("{ ModelView::openEditOption");
            ModelVizWrapper bridge = this.bridge_;
            if (bridge != null) {
                bridge.openEditOption(mode);
            }
            log("} ModelView::openEditOption");
            result.success(0);
        } else if (method.equals("closeEditOption")) {
            String mode = arguments.get("mode").toString();
            boolean save = (boolean) arguments.get("save");
            log("{ ModelView::closeEditOption");
            ModelVizWrapper bridge = this.bridge_;
            // Without a bridge the reply is an empty string instead of the bridge's result.
            String closeEditOption = bridge != null ? bridge.closeEditOption(mode, save) : "";
            log("} ModelView::closeEditOption");
            result.success(closeEditOption);
        } else if (method.equals("textureSize")) {
            Integer textureSize = getTextureSize();
            result.success(textureSize);
        } else if (method.equals("pause")) {
            log("{ ModelView::pause");
            // Unlike the bridge calls, the render loop is used here without a null check.
            renderLoop_.pause();
            log("} ModelView::pause");
            result.success(0);
        } else if (method.equals("resume")) {
            log("{ ModelView::resume");
            renderLoop_.resume();
            log("} ModelView::resume");
            result.success(0);
        } else {
            result.notImplemented();
        }
    }
}
