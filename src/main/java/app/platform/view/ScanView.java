/*
 * Shows a scanning session in a TextureView and bridges it to Flutter. The render loop controller
 * calls back on its render thread. Once that thread is ready, the scan controller is created and
 * stored, any model requested earlier is replayed, and a ready task is posted back to that thread.
 * Flutter calls arrive through the method channel and drive the scan controller. Progress and
 * state callbacks are posted to the main-thread handler before they reach the channel. Most scan
 * calls assume the controller is already set.
 */
package app.platform.view;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel.MethodCallHandler;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.MethodChannel.Result;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;

import com.sytenia.c8.RenderLoopViewController;
import com.sytenia.c8.scan.ScanViewController;

import io.flutter.plugin.platform.PlatformView;

import app.callbacks.CallbackTask;
import app.shared.ReadyTask;
import util.ViewIds;

import java.util.HashMap;
import java.util.Map;

public final class ScanView implements PlatformView, MethodCallHandler, RenderLoopViewController.RenderThreadListener, ScanViewController.ScanProgressCallback {
    public final MethodChannel channel;
    public final Context context;
    public final Handler mainHandler;
    public final RenderLoopViewController renderLoopController;
    /**
     * Volatile because the render thread writes it while channel calls and touch events read it on
     * other threads.
     */
    public volatile ScanViewController scanController;
    public final TextureView textureView;
    /**
     * Holds a model request while no scan controller exists; a later request overwrites an earlier
     * one, so only the last is replayed.
     */
    public String pendingModelId;
    public String pendingBasePath;

    public ScanView(Context context, BinaryMessenger messenger, int viewId) {
        this.scanController = null;
        this.pendingModelId = null;
        this.pendingBasePath = null;
        this.context = context;
        this.textureView = new TextureView(context);
        this.renderLoopController = new RenderLoopViewController(this.textureView, this);
        // The channel name is derived from the view id, so each scan view gets its own channel.
        this.channel = new MethodChannel(messenger, ViewIds.uniqueName(viewId, "flutter_scanning_"));
        this.channel.setMethodCallHandler(this);
        // Main-looper handler that moves render-thread callbacks onto the main thread before they
        // touch the channel.
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override // io.flutter.plugin.platform.PlatformView
    public View getView() {
        return this.textureView;
    }

    @Override // io.flutter.plugin.platform.PlatformView
    public void dispose() {
        this.channel.setMethodCallHandler(null);
        this.renderLoopController.destroy();
    }

    @Override // io.flutter.plugin.common.MethodChannel.MethodCallHandler
    public void onMethodCall(MethodCall call, Result result) {
        Map<String, Object> params = (Map<String, Object>) call.arguments;
        if (call.method.equals("loadModel")) {
            // Under the lock that the render thread takes to replay a pending model.
            synchronized (this) {
                // The lock makes this check and the replay exclusive. If this runs first, the
                // pending model is replayed later; if the render thread runs first, the controller
                // is already set here, so no request is lost.
                if (this.scanController == null) {
                    this.pendingModelId = params.get("id").toString();
                    this.pendingBasePath = params.get("basePath").toString();
                    result.success(0);
                } else {
                    String path = params.get("basePath").toString();
                    String id = params.get("id").toString();
                    this.scanController.setModelById(id, path);
                    result.success(0);
                }
            }
        } else if (call.method.equals("startScanning")) {
            // Scans go under the app's files directory unless the call supplies a path.
            String defaultPath = this.context.getFilesDir().getAbsolutePath();
            String pathOverride = params.get("path") != null ? params.get("path").toString() : defaultPath;
            String scanId = params.get("size").toString();
            // These casts need the exact boxed types: a range sent as an integer would throw
            // ClassCastException.
            double range = ((Double) params.get("range")).doubleValue();
            boolean record = ((Boolean) params.get("recordLocation")).booleanValue();
            int captureMode = ((Integer) params.get("captureMode")).intValue();
            int scanMode = ((Integer) params.get("scanMode")).intValue();

            double startTime = ((Double) params.get("startTimestampSec")).doubleValue();
            // No null check, so calling this before the render thread is ready throws.
            String scanPath = this.scanController.startScan(scanId, range, record, captureMode, pathOverride, scanMode, startTime);
            result.success(scanPath);
        } else if (call.method.equals("stopScanning")) {
            String scanPath = this.scanController.stopScan();
            // The scan is stopped first, while the controller still exists, and only then is the
            // render loop torn down.
            this.renderLoopController.destroy();
            result.success(scanPath);
        } else if (call.method.equals("setCaptureMode")) {
            int captureMode = ((Integer) params.get("captureMode")).intValue();
            int scanVisualizationSettings = ((Integer) params.get("scanVisualization")).intValue();
            this.scanController.setCaptureMode(captureMode, scanVisualizationSettings);
            result.success(0);
        } else {
            result.notImplemented();
        }
    }

    @Override // com.sytenia.c8.RenderLoopViewController.RenderThreadListener
    public void onRenderThreadReady(Handler handler, int displayWidth, int displayHeight) {
        // The controller is created and fetched through static methods and must be stored before
        // onDisplaySizeChanged, which dereferences it.
        ScanViewController.create(this.context, handler, this);
        this.scanController = ScanViewController.getInstance();
        onDisplaySizeChanged(displayWidth, displayHeight);
        String glRenderer = this.scanController.getGlRenderer();
        // The renderer name is read on the render thread and handed to the main thread.
        this.mainHandler.post(new CallbackTask(13, this, glRenderer));
        synchronized (this) {
            if (this.pendingModelId != null && this.pendingBasePath != null) {
                this.scanController.setModelById(this.pendingModelId, this.pendingBasePath);
                this.pendingModelId = null;
                this.pendingBasePath = null;
            }
        }
        // Posted to the render handler, so the ready task runs on the render thread after this
        // method returns.
        handler.post(new ReadyTask(this, 11));
    }

    @Override // com.sytenia.c8.RenderLoopViewController.RenderThreadListener
    public void onRenderThreadEnded() {
        // Cleared before the controller is destroyed so gotTouches stops forwarding.
        this.scanController = null;
        ScanViewController.destroy();
    }

    @Override
    public void gotTouches(View view, MotionEvent event) {
        // Touches can arrive before the render thread is ready or after it ends, while the
        // controller is null.
        if (this.scanController != null) {
            this.scanController.gotTouches(view, event);
        }
    }

    @Override
    public void onDisplaySizeChanged(int displayWidth, int displayHeight) {
        this.scanController.onDisplaySizeChanged(displayWidth, displayHeight);
    }

    @Override // com.sytenia.c8.scan.ScanViewController.ScanProgressCallback
    public void onScanProgress(double secondsRemaining, int pointsCollected) {
        HashMap<String, Object> map = new HashMap<>();
        // For example, 12.5 seconds left and 300 points give seconds=12.5 and frames=300, so the
        // points count travels under the frames key.
        map.put("seconds", Double.valueOf(secondsRemaining));
        map.put("frames", Integer.valueOf(pointsCollected));
        this.mainHandler.post(new CallbackTask(14, this, map));
    }

    @Override // com.sytenia.c8.scan.ScanViewController.ScanProgressCallback
    public void onScanStop() {
        this.mainHandler.post(new ScanEventRunnable(this, 2));
    }

    @Override // com.sytenia.c8.scan.ScanViewController.ScanProgressCallback
    public void onScanStart() {
        this.mainHandler.post(new ScanEventRunnable(this, 0));
    }

    @Override // com.sytenia.c8.scan.ScanViewController.ScanProgressCallback
    public void onScanReady() {
        this.mainHandler.post(new ScanEventRunnable(this, 1));
    }

    @Override
    public boolean renderNextFrame(double pauseSeconds) {
        // Invalidates the texture view, then returns whatever the controller decides for this
        // frame.
        this.textureView.invalidate();
        return this.scanController.renderNextFrame(pauseSeconds);
    }
}
