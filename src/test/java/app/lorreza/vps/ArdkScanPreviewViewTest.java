/*
 * Builds a scan preview view through the engine as Dart would, gives its model viewer a surface,
 * and checks what the shadowed renderer loaded. A scan folder holding a 2048-byte preview.ptz must
 * be loaded under that name. A scan without one loads nothing and logs an error under the view's
 * tag. After each test the view is disposed and its render loop destroyed.
 */
package app.lorreza.vps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.util.Log;
import app.modelview.ModelView;
import com.sytenia.scaniverse.FlutterEngineHolder;
import io.flutter.embedding.engine.FlutterEngine;
import java.io.File;
import java.nio.file.Files;
import java.util.Map;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLog;
import standin.DartSide;
import standin.c8.ShadowModelVizJni;

@RunWith(RobolectricTestRunner.class)
public class ArdkScanPreviewViewTest {
  private final Context context = RuntimeEnvironment.getApplication();
  private ArdkScanPreviewView preview;

  @After
  public void tearDown() {
    // preview is set only by show, so each test must call show before this runs.
    preview.dispose();
    ((ModelView) preview.getView()).renderLoop_.destroy();
  }

  private static void waitFor(BooleanSupplier condition) throws InterruptedException {
    // Up to 500 rounds of 16 ms of looper time plus a 5 ms real sleep, stopping as soon as the
    // condition holds. A timeout does not fail here; the asserts that follow do.
    for (int wait = 0; wait < 500 && !condition.getAsBoolean(); wait++) {
      shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
      Thread.sleep(5);
    }
  }

  /** Dart creates an "ArdkScanPreview" view, ArdkPlugin's factory builds it; Flutter then hands its viewer a surface. */
  private ModelView show(String scanId) throws InterruptedException {
    FlutterEngine engine = FlutterEngineHolder.INSTANCE.getEngine();
    DartSide.of(engine.getDartExecutor()).createView("ArdkScanPreview", 5, Map.of("scanId", scanId));
    preview = (ArdkScanPreviewView) engine.getPlatformViewsController().getPlatformViewById(5);
    // Runs the main-looper tasks posted while the view was created, before the viewer is taken.
    shadowOf(Looper.getMainLooper()).idle();
    ModelView viewer = (ModelView) preview.getView();
    // The surface callback is called by hand with a 640x480 size. The bridge is only set later, so
    // waitFor polls for it.
    viewer.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 640, 480);
    waitFor(() -> viewer.bridge_ != null);
    return viewer;
  }

  @Test
  public void showsTheScansPreviewInTheModelViewer() throws Exception {
    File scan = new File(context.getFilesDir(), "enterprise/ixtefen/scan-1");
    scan.mkdirs();
    // 2048 zero bytes; only the name and byte count reach the asserts.
    Files.write(new File(scan, "preview.ptz").toPath(), new byte[2048]);

    ModelView viewer = show("scan-1");
    ShadowModelVizJni renderer = Shadow.extract(viewer.bridge_.jni);
    waitFor(() -> viewer.modelLoaded_);

    assertEquals("preview.ptz", renderer.modelId);
    assertEquals(2048, renderer.modelBytes);
    assertTrue(viewer.modelLoaded_);
  }

  @Test
  public void aScanWithNoPreviewLoadsNothingAndLogsTheError() throws Exception {
    ModelView viewer = show("no-such-scan");
    ShadowModelVizJni renderer = Shadow.extract(viewer.bridge_.jni);

    assertNull(renderer.modelId);
    // The first log under the view's tag must be at ERROR level.
    assertEquals(Log.ERROR, ShadowLog.getLogsForTag("ArdkScanPreviewView").get(0).type);
  }
}
