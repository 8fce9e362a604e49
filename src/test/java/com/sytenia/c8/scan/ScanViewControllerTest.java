/*
 * Runs the scan view controller singleton on a faked ARCore device and checks its scan lifecycle.
 * The test loads a model, starts a scan, switches capture mode, renders frames and stops the scan.
 * It checks what the shadowed native renderer holds, the scan path, and the exact sequence of
 * progress callbacks.
 */
package com.sytenia.c8.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import standin.c8.ShadowScanViewControllerJni;

@RunWith(RobolectricTestRunner.class)
public class ScanViewControllerTest {
  /**
   * Collects each callback as a string, so their order and arguments can be checked in one
   * assertion.
   */
  private final List<String> events = new ArrayList<>();

  private final ScanViewController.ScanProgressCallback callback =
      new ScanViewController.ScanProgressCallback() {
        @Override
        public void onScanReady() {
          events.add("ready");
        }

        @Override
        public void onScanStart() {
          events.add("start");
        }

        @Override
        public void onScanProgress(double pctComplete, int count) {
          // The percentage is appended with Java's double-to-string conversion, so 0.02 appears as
          // "0.02".
          events.add("progress " + pctComplete + " " + count);
        }

        @Override
        public void onScanStop() {
          events.add("stop");
        }
      };

  @After
  public void tearDown() {
    // The controller is a process-wide singleton; destroying it after each test lets the next
    // create() start fresh.
    ScanViewController.destroy();
  }

  @Test
  public void loadsAModelSwitchesCaptureModeAndScans() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    PackageManager packageManager = context.getPackageManager();
    // The AR camera feature and the ARCore package make an ARCore-capable device for the
    // controller's pipeline.
    shadowOf(packageManager).setSystemFeature("android.hardware.camera.ar", true);
    PackageInfo arcore = new PackageInfo();
    arcore.packageName = "com.google.ar.core";
    shadowOf(packageManager).installPackage(arcore);

    // Callbacks are delivered through a main-looper handler, so the main looper must be idled for
    // them and other posted work to run.
    ScanViewController.create(context, new Handler(Looper.getMainLooper()), callback);
    ScanViewController controller = ScanViewController.getInstance();
    controller.onDisplaySizeChanged(1080, 1920);
    controller.setModelById("chair", "/models");
    controller.resume();
    shadowOf(Looper.getMainLooper()).idle();
    // Waits in 10 ms steps, for about 5 s at most, until the pipeline reports it has started.
    for (int wait = 0; wait < 500 && !controller.pipeline_.started.get(); wait++) {
      Thread.sleep(10);
    }

    // A frame already draws before any scan starts.
    boolean drawnBeforeScan = controller.renderNextFrame(0);
    // The returned path is the scan directory joined with the scan id: "/scans" and "scan-1" give
    // "/scans/scan-1".
    String scanPath = controller.startScan("scan-1", 1.0, true, 1, "/scans", 0, 0.0);
    // Capture mode 2 with frame generation 5 must both reach the renderer.
    controller.setCaptureMode(2, 5);
    controller.renderNextFrame(0);
    controller.renderNextFrame(0);
    // Stopping returns the same path that starting gave.
    String stoppedPath = controller.stopScan();
    controller.renderNextFrame(0);

    ShadowScanViewControllerJni.Renderer renderer = ShadowScanViewControllerJni.renderer();
    assertTrue(drawnBeforeScan);
    assertEquals("chair", renderer.modelId);
    assertEquals(2, renderer.captureMode);
    assertEquals(5, renderer.frameGeneration);
    assertEquals("/scans/scan-1", scanPath);
    assertEquals(scanPath, stoppedPath);
    // Exactly one ready, one start, one progress report and one stop, in this order.
    assertEquals(List.of("ready", "start", "progress 0.02 2", "stop"), events);
  }
}
