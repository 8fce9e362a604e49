/*
 * Robolectric tests for the localize platform view. Dart creates "ArdkLocalizeView" as view 8, and
 * the tests check how the view loads a scan's map and mesh, localizes, and reports tracking and
 * localize state back over the ArCameraApi channel. setUp sets up an ARCore device with location
 * permission and a resumed process before any view is made, and tearDown disposes whatever view a
 * test created. saveScan writes the two files a localize reads, create builds the view and idles
 * the main looper, and drawFrames calls the GL renderer's callbacks by hand. sentToDart then picks
 * out what Dart received for one method.
 */
package app.lorreza.vps;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;
import app.scene.FrameRenderer;
import com.elnorix.ixtefen.DracoEncoder;
import com.elnorix.ixtefen.MultiArray;
import com.sytenia.scaniverse.FlutterEngineHolder;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSensor;
import standin.DartSide;

@RunWith(RobolectricTestRunner.class)
public class VpsPlatformViewTest {
  private static final String API = "dev.flutter.pigeon.scaniverse_flutter_module.ArCameraApi.";

  private final Application context = RuntimeEnvironment.getApplication();
  private DartSide dart;
  private VpsPlatformView view;

  @Before
  public void setUp() {
    PackageManager packageManager = context.getPackageManager();
    shadowOf(packageManager).setSystemFeature("android.hardware.camera.ar", true);
    PackageInfo arcore = new PackageInfo();
    arcore.packageName = "com.google.ar.core";
    shadowOf(packageManager).installPackage(arcore);
    shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    // The device measures depth, which the camera view sends on this model.
    ShadowBuild.setModel("Pixel 10");
    // The process is already resumed when a test creates its view.
    ProcessLifecycleOwner.get().registry.setCurrentState(Lifecycle.State.RESUMED);
    dart = DartSide.of(FlutterEngineHolder.INSTANCE.getEngine().getDartExecutor());
  }

  @After
  public void tearDown() {
    // Only tests that called create have a view to dispose.
    if (view != null) {
      view.dispose();
    }
  }

  /** A scan folder as a scan leaves it: its saved map (one node at the origin) and its mesh, one triangle. */
  private void saveScan(String scanId) throws Exception {
    File folder = new File(context.getFilesDir(), "enterprise/ixtefen/" + scanId);
    folder.mkdirs();
    // Eight bytes for the long and seven 4-byte floats fill the 36 bytes exactly;
    // ByteBuffer.allocate is big-endian, so the file holds the values in that byte order.
    ByteBuffer map = ByteBuffer.allocate(36).putLong(1L);
    for (float f : new float[] {0, 0, 0, 0, 0, 0, 1}) {
      map.putFloat(f);
    }
    Files.write(new File(folder, "saved_map.data").toPath(), map.array());
    try (MultiArray mesh = new MultiArray()) {
      // The vertex floats are appended first and the indices second, so the indices are array 1,
      // the one ScanControllerTest reads with getIntBuffer(1). try-with-resources closes the
      // MultiArray once its bytes are written.
      byte[] packed = mesh.append(new float[] {0, 0, 0, 1, 0, 0, 0, 1, 0}).append(new int[] {0, 1, 2}).serialized();
      Files.write(new File(folder, "mesh.mar").toPath(), packed);
    }
  }

  /** As PlatformViewFactory variant 4 builds it for "ArdkLocalizeView". */
  private ARCameraView create(String scanId) {
    return create(Map.of("scanId", scanId));
  }

  private ARCameraView create(Map<String, String> creationParams) {
    // Dart creates an "ArdkLocalizeView" view; ArdkPlugin's factory builds it.
    dart.createView("ArdkLocalizeView", 8, creationParams);
    view = (VpsPlatformView) FlutterEngineHolder.INSTANCE.getEngine().getPlatformViewsController()
        .getPlatformViewById(8);
    // Idling runs whatever the view posted to the main looper while it was built, before the test
    // reads its fields.
    shadowOf(Looper.getMainLooper()).idle();
    return (ARCameraView) view.getView();
  }

  /** The GL thread draws frames: each takes the session's next camera frame. */
  private static void drawFrames(ARCameraView camera, int frames) {
    // The renderer's callbacks are called directly in GLSurfaceView's order: created, then sized
    // to 1080x1920, then drawn once per frame. The GL arguments are passed as null.
    FrameRenderer renderer = camera.getRenderer();
    renderer.onSurfaceCreated(null, null);
    renderer.onSurfaceChanged(null, 1080, 1920);
    for (int i = 0; i < frames; i++) {
      renderer.onDrawFrame(null);
    }
  }

  private List<String> sentToDart(String method) {
    List<String> messages = new ArrayList<>();
    // The loop holds the list's monitor, so writers that lock the same object cannot change it
    // mid-iteration.
    synchronized (dart.received) {
      for (DartSide.Received message : dart.received) {
        if (message.channel.equals(API + method)) {
          messages.add(DartSide.format(message.value));
        }
      }
    }
    return messages;
  }

  @Test
  public void localizesAgainstTheScansMapAndShowsItsMesh() throws Exception {
    saveScan("scan1");
    ARCameraView camera = create("scan1");
    // The packed mesh is already loaded when create returns, and its indices are the saved
    // triangle's 0, 1, 2.
    assertArrayEquals(new int[] {0, 1, 2}, view.meshData.getIndices());

    drawFrames(camera, 3);
    // Advancing the main looper's clock by 1.1 s runs posts delayed by up to that long before the
    // messages are read.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));

    assertEquals(List.of("[false, null]"), sentToDart("onTrackingStateChanged"));
    // After frames are drawn, the first localize message carries 1 under type 129, the anchor
    // transform is set, and one mesh chunk and a depth buffer exist.
    assertEquals("[#129(1)]", sentToDart("onLocalizeStateChanged").get(0));
    assertFalse(view.getLostTracking());
    assertNotNull(view.getAnchorTransform());
    assertEquals(1, view.getMeshRenderer().getChunks().size());
    assertNotNull(view.getMeshRenderer().getDepthBuffer());
  }

  @Test
  public void reportsLocalizingUntilAFrameLocalizesTheAnchor() throws Exception {
    saveScan("scan2");
    create("scan2");
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));

    // With no frame drawn, the only localize message carries 0, lost tracking stays true and the
    // mesh renderer holds no chunks.
    assertEquals(List.of("[#129(0)]"), sentToDart("onLocalizeStateChanged"));
    assertTrue(view.getLostTracking());
    assertTrue(view.getMeshRenderer().getChunks().isEmpty());
  }

  @Test
  public void aScanWithNoSavedMapTracksNothing() {
    ARCameraView camera = create("unsaved");
    drawFrames(camera, 2);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));

    // Without a scan folder there is no mesh and no anchor, and drawing frames sends no localize
    // message at all.
    assertNull(view.meshData);
    assertNull(view.getAnchorHandle());
    assertTrue(sentToDart("onLocalizeStateChanged").isEmpty());
  }

  @Test
  public void framesCarryTheLatestGpsFix() {
    ARCameraView camera = create("scan3");
    Location fix = new Location(LocationManager.GPS_PROVIDER);
    fix.setLatitude(48.85);
    fix.setLongitude(2.35);
    shadowOf((LocationManager) context.getSystemService(LocationManager.class)).simulateLocation(fix);
    // The idle runs any listener delivery queued on the main looper before the fix is read back
    // from the camera view.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(48.85, camera.getLastLocation().getLatitude(), 1e-9);
  }

  @Test
  public void theCompassListensWhileTheCameraRuns() {
    SensorManager sensors = context.getSystemService(SensorManager.class);
    // The sensor is added before create because the listener count is checked right after it:
    // create registers exactly one listener, and pauseAr removes it.
    shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_GEOMAGNETIC_ROTATION_VECTOR));
    ARCameraView camera = create("scan4");
    assertEquals(1, shadowOf(sensors).getListeners().size());
    camera.pauseAr();
    assertTrue(shadowOf(sensors).getListeners().isEmpty());
  }

  @Test
  public void localizesACloudAnchorFromItsPayload() {
    // No scanId is given, so the view works from the payload's anchor id and its seven-number
    // pose.
    ARCameraView camera = create(Map.of("anchorPayload", "{\"anchor\": \"a1\", \"pose\": [0, 0, 2, 0, 0, 0, 1]}"));
    drawFrames(camera, 2);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));

    assertEquals("[#129(1)]", sentToDart("onLocalizeStateChanged").get(0));
    // Index 14 of a column-major 4x4 matrix holds the z translation, so the payload's third pose
    // value, 2, appears there.
    assertEquals(2f, view.getAnchorTransform()[14], 1e-6f);
    // With no portal, the SDK's mesh downloader cannot ask for the anchor's mesh.
    assertNull(view.meshData);
  }

  @Test
  public void loadsTheMeshFromItsDracoFileWhenTheScanHasNoPackedMesh() throws Exception {
    byte[] draco = DracoEncoder.encode(new float[] {0, 0, 0, 1, 0, 0, 0, 1, 0}, null, new int[] {0, 2, 1});
    // The Draco file sits in the cache directory under the scanId plus _mesh.drc, and this scan
    // has no folder, so the file is the only mesh source.
    Files.write(new File(context.getCacheDir(), "scan5_mesh.drc").toPath(), draco);
    create("scan5");
    // The indices 0, 2, 1 differ from the packed mesh's order, which shows the mesh came from this
    // file. vertices[3] is the second vertex's x, 1, checked with a tolerance for the encoding's
    // precision.
    assertArrayEquals(new int[] {0, 2, 1}, view.meshData.getIndices());
    assertEquals(1f, view.meshData.getVertices()[3], 1e-3f);
  }
}
