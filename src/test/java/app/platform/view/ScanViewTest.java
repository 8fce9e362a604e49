/*
 * Robolectric tests for the scanning platform view. setUp sets up an ARCore device and has Dart
 * create "com.sytenia/scene8" as view 7, and the tests talk to the view on the
 * "flutter_scanning_7" method channel. showSurface gives the view's TextureView a 1080x1920
 * surface and waits until PipelineHost has an instance whose started flag is set. sentToDart lists
 * the calls Dart received on the channel as "method arguments", while the renderer and camera
 * pipeline JNI classes show what the view set on them. tearDown disposes the view and waits for
 * PipelineHost.instance to clear, so the next test starts without a running pipeline.
 */
package app.platform.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.view.TextureView;
import com.prideza.reality.app.pipeline.android.PipelineHost;
import com.sytenia.scaniverse.FlutterEngineHolder;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import standin.DartSide;
import standin.c8.ShadowScanViewControllerJni;
import standin.pipeline.ShadowGlCameraPipelineJni;

@RunWith(RobolectricTestRunner.class)
public class ScanViewTest {
  private static final String CHANNEL = "flutter_scanning_7";

  private final Context context = RuntimeEnvironment.getApplication();
  private DartSide dart;
  private ScanView view;

  @Before
  public void setUp() {
    PackageManager packageManager = context.getPackageManager();
    shadowOf(packageManager).setSystemFeature("android.hardware.camera.ar", true);
    PackageInfo arcore = new PackageInfo();
    arcore.packageName = "com.google.ar.core";
    shadowOf(packageManager).installPackage(arcore);
    FlutterEngine engine = FlutterEngineHolder.INSTANCE.getEngine();
    dart = DartSide.of(engine.getDartExecutor());
    // Dart creates a "com.sytenia/scene8" view; IxteFenPlugin's factory builds it.
    dart.createView("com.sytenia/scene8", 7, null);
    view = (ScanView) engine.getPlatformViewsController().getPlatformViewById(7);
  }

  @After
  public void tearDown() throws Exception {
    view.dispose();
    // Waiting for the instance to clear keeps the next test's showSurface from finding this test's
    // pipeline.
    waitFor(() -> PipelineHost.instance == null);
  }

  private static void waitFor(BooleanSupplier condition) throws InterruptedException {
    // The loop polls up to 500 times, 10 ms apart. On timeout it returns without failing, and the
    // caller's assertions report the problem.
    for (int wait = 0; wait < 500 && !condition.getAsBoolean(); wait++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(10);
    }
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Flutter hands the view its surface; the render thread starts the scan renderer on it. */
  private void showSurface() throws InterruptedException {
    ((TextureView) view.getView()).getSurfaceTextureListener()
        .onSurfaceTextureAvailable(new SurfaceTexture(0), 1080, 1920);
    // Both the instance and its started flag are checked, not the instance alone.
    waitFor(() -> PipelineHost.instance != null && PipelineHost.instance.started.get());
  }

  /** The method calls Dart received on the view's channel, as "method value". */
  private List<String> sentToDart() {
    List<String> calls = new ArrayList<>();
    synchronized (dart.received) {
      for (DartSide.Received message : dart.received) {
        if (message.channel.equals(CHANNEL)) {
          MethodCall call = (MethodCall) message.value;
          calls.add(call.method + " " + DartSide.format(call.arguments));
        }
      }
    }
    return calls;
  }

  private static Map<String, Object> loadModel(String id) {
    Map<String, Object> arguments = new HashMap<>();
    arguments.put("id", id);
    arguments.put("basePath", "/models");
    return arguments;
  }

  @Test
  public void aModelLoadedBeforeTheRendererIsSetWhenItIsReady() throws Exception {
    // This call is made before any surface exists, and its reply is checked only at the end. The
    // model it names is on the renderer as soon as the surface is up.
    DartSide.Reply pending = dart.invokeMethod(CHANNEL, "loadModel", loadModel("chair"));
    showSurface();
    String pendingModel = ShadowScanViewControllerJni.renderer().modelId;
    DartSide.Reply loaded = dart.invokeMethod(CHANNEL, "loadModel", loadModel("table"));
    // Waits for the two messages the view sends once its renderer is running.
    waitFor(() -> sentToDart().size() >= 2);

    assertEquals(0, pending.value);
    assertEquals(0, loaded.value);
    assertEquals("chair", pendingModel);
    assertEquals("table", ShadowScanViewControllerJni.renderer().modelId);
    assertEquals("/models", ShadowScanViewControllerJni.renderer().modelSource);
    assertEquals(1080, ShadowScanViewControllerJni.renderer().width);
    // Dart receives exactly these two calls, in this order: the renderer's name first, then the
    // ready state.
    assertEquals(List.of("onGlRenderer \"Stand-in scan renderer\"", "onScanReady \"ready\""), sentToDart());
  }

  @Test
  public void scansCameraFramesAndSendsTheScanEventsToDart() throws Exception {
    showSurface();
    // The scanVisualization value 5 shows up again as the renderer's frameGeneration.
    DartSide.Reply mode = dart.invokeMethod(CHANNEL, "setCaptureMode", Map.of("captureMode", 2, "scanVisualization", 5));
    Map<String, Object> scan = new HashMap<>();
    scan.put("path", "/scans");
    scan.put("size", "scan-1");
    scan.put("range", 1.0);
    scan.put("recordLocation", true);
    // This captureMode, 1, is the one the renderer keeps, replacing the 2 sent by setCaptureMode.
    scan.put("captureMode", 1);
    scan.put("scanMode", 0);
    scan.put("startTimestampSec", 0.0);
    // The reply is the path joined with the size value, /scans/scan-1, and stopScanning answers
    // the same.
    DartSide.Reply started = dart.invokeMethod(CHANNEL, "startScanning", scan);
    waitFor(() -> sentToDart().stream().anyMatch(call -> call.startsWith("onScanProgress")));
    ShadowScanViewControllerJni.Renderer renderer = ShadowScanViewControllerJni.renderer();
    // The renderer state and the camera pipeline's staged request are read before stopScanning,
    // which may change them.
    int frameGeneration = renderer.frameGeneration;
    boolean scanning = renderer.scanning;
    ByteBuffer cameraFrame = ShadowGlCameraPipelineJni.pipeline().stagedRequest;
    DartSide.Reply stopped = dart.invokeMethod(CHANNEL, "stopScanning", null);

    assertEquals(0, mode.value);
    assertEquals(5, frameGeneration);
    assertTrue(scanning);
    assertEquals(1, renderer.captureMode);
    assertNotNull(cameraFrame);
    assertEquals("/scans/scan-1", started.value);
    assertEquals("/scans/scan-1", stopped.value);
    List<String> events = sentToDart();
    // One earlier message comes first, so the scan start is at index 1 and the first progress,
    // 0.02 s over 2 frames, is at index 2.
    assertEquals("onScanStart \"start\"", events.get(1));
    assertEquals("onScanProgress {\"seconds\": 0.02, \"frames\": 2}", events.get(2));
  }

  @Test
  public void anUnknownMethodIsNotImplementedAndAMissingArgumentFails() {
    DartSide.Reply unknown = dart.invokeMethod(CHANNEL, "pause", null);
    DartSide.Reply missing = dart.invokeMethod(CHANNEL, "startScanning", Map.of("path", "/scans"));

    // This channel does not know pause. startScanning with only a path lacks the other keys and
    // fails with code error.
    assertTrue(unknown.notImplemented);
    assertEquals("error", missing.error.code);
  }
}
