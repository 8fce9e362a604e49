/*
 * Robolectric tests for the model viewer platform view. setUp has Dart create "com.elnorix/model8"
 * as view 3 with a splat's name and 4000 bytes, and the tests drive the view over the
 * "flutter_model_3" method channel. showSurface hands the view a 640x480 SurfaceTexture and waits
 * until the render thread has built the bridge and its JNI object reports a drawn frame. After
 * that, the JNI object's recorded fields show what the viewer was told to do. runFrames and
 * waitFor advance the main looper in 16 ms steps while real time passes for the render thread, and
 * tearDown disposes the view, then destroys its render loop.
 */
package app.platform.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.view.MotionEvent;
import com.sytenia.scaniverse.FlutterEngineHolder;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;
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
import org.robolectric.shadow.api.Shadow;
import standin.DartSide;
import standin.c8.ShadowModelVizJni;

@RunWith(RobolectricTestRunner.class)
public class ModelViewTest {
  private static final String CHANNEL = "flutter_model_3";

  private final Context context = RuntimeEnvironment.getApplication();
  private DartSide dart;
  private ModelView view;

  @Before
  public void setUp() {
    FlutterEngine engine = FlutterEngineHolder.INSTANCE.getEngine();
    dart = DartSide.of(engine.getDartExecutor());
    // Dart creates a "com.elnorix/model8" view with splat creation params; IxteFenPlugin's factory builds it.
    Map<String, Object> params = new HashMap<>();
    params.put("splatName", "room.splat");
    params.put("splatData", new byte[4000]);
    dart.createView("com.elnorix/model8", 3, params);
    view = (ModelView) engine.getPlatformViewsController().getPlatformViewById(3);
  }

  @After
  public void tearDown() {
    view.dispose();
    view.renderLoop_.destroy();
  }

  /** Lets the main looper and the render thread run for some frames. */
  private static void runFrames(int frames) throws InterruptedException {
    for (int frame = 0; frame < frames; frame++) {
      // Each step advances the main looper by 16 ms, about one 60 Hz frame, and sleeps 5 ms of
      // real time for the render thread.
      shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
      Thread.sleep(5);
    }
  }

  private static void waitFor(BooleanSupplier condition) throws InterruptedException {
    // The loop gives up after 500 frames without failing, leaving the caller's assertion to report
    // a timeout. The last idle runs whatever the final frame posted.
    for (int wait = 0; wait < 500 && !condition.getAsBoolean(); wait++) {
      runFrames(1);
    }
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Flutter hands the view its surface; the render thread starts the model viewer on it. */
  private ShadowModelVizJni showSurface() throws InterruptedException {
    view.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 640, 480);
    // bridge_ is checked for null before its JNI object is read, because the render thread sets it
    // only after the surface arrives.
    waitFor(() -> view.bridge_ != null && ((ShadowModelVizJni) Shadow.extract(view.bridge_.jni)).framesDrawn > 0);
    return Shadow.extract(view.bridge_.jni);
  }

  private long modelLoadedCalls() {
    synchronized (dart.received) {
      // Counts the onModelLoaded calls the view made on this channel, holding the list's lock
      // while it does.
      return dart.received.stream()
          .filter(m -> m.channel.equals(CHANNEL) && ((MethodCall) m.value).method.equals("onModelLoaded"))
          .count();
    }
  }

  private Object call(String method, Object arguments) {
    DartSide.Reply reply = dart.invokeMethod(CHANNEL, method, arguments);
    // One idle is expected to produce the answer, and the method name labels the assertion when no
    // reply came.
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(method, reply.done);
    return reply.value;
  }

  @Test
  public void theSplatOfTheCreationParamsIsDrawnAndReportedLoadedOnce() throws Exception {
    ShadowModelVizJni renderer = showSurface();
    waitFor(() -> renderer.framesDrawn > 3);

    // The creation params' name and its 4000 bytes reach the viewer, its height is the 480 of the
    // surface, and onModelLoaded is sent only once although more frames follow.
    assertEquals("room.splat", renderer.modelId);
    assertEquals(4000, renderer.modelBytes);
    assertEquals(480, renderer.height);
    assertEquals(1, modelLoadedCalls());
  }

  @Test
  public void loadsAModelWithItsTextureThenOneById() throws Exception {
    Map<String, Object> model = new HashMap<>();
    model.put("fileName", "chair.obj");
    model.put("data", new byte[1200]);
    model.put("textureData", new byte[300]);
    model.put("configuration", "{\"turntable\":true}");
    // Loading before any surface answers 0 at once. The model, texture and settings are on the
    // viewer as soon as the surface is shown, with the texture under the id tex.jpg.
    assertEquals(0, call("loadModel", model));
    ShadowModelVizJni renderer = showSurface();
    assertEquals("chair.obj", renderer.modelId);
    assertEquals(300, renderer.textureBytes);
    assertEquals("tex.jpg", renderer.textureId);
    assertEquals("{\"turntable\":true}", renderer.settings);
    waitFor(() -> modelLoadedCalls() == 1);

    // Loading by id sends no data: the id becomes the model, basePath lands in validationToken,
    // and a second onModelLoaded follows.
    assertEquals(0, call("loadModel", Map.of("id", "lamp", "basePath", "/models")));
    waitFor(() -> modelLoadedCalls() == 2);
    assertEquals("lamp", renderer.modelId);
    assertEquals("/models", renderer.validationToken);
    assertEquals(2, modelLoadedCalls());
  }

  @Test
  public void setsCameraPoseBackgroundAndViewpointAndAnswersTextureSize() throws Exception {
    ShadowModelVizJni renderer = showSurface();
    String pose = "{\"position\":[0,1.5,3]}";

    assertEquals(0, call("setCameraPose", Map.of("cameraPose", pose)));
    // getCameraPose answers the same string that was set.
    assertEquals(pose, call("getCameraPose", null));
    assertEquals(0, call("setBackgroundColor", Map.of("r", 255, "g", 128, "b", 0)));
    // Color.rgb packs the three 0-255 channels into one int.
    assertEquals(Color.rgb(255, 128, 0), renderer.backgroundColor);
    assertEquals(0, call("setViewpoint", Map.of("viewpoint", "top")));
    assertEquals("top", renderer.viewpoint);
    assertEquals(640, call("textureSize", null));
    view.getSurfaceTextureListener().onSurfaceTextureSizeChanged(view.getSurfaceTexture(), 800, 1200);
    // The resize reaches the viewer on the render thread, so the test waits for the new height
    // before asking again.
    waitFor(() -> renderer.height == 1200);
    assertEquals(1200, call("textureSize", null));
  }

  @Test
  public void aTouchOnTheViewReachesTheViewer() throws Exception {
    ShadowModelVizJni renderer = showSurface();
    // The event is a touch down at x 120, y 80, with event time 40 ms. The wait ends once the
    // viewer records that time, and then exactly one touch with x 120 must be there.
    view.dispatchTouchEvent(MotionEvent.obtain(0, 40, MotionEvent.ACTION_DOWN, 120f, 80f, 0));
    waitFor(() -> renderer.touchTime == 40);

    assertEquals(1, renderer.touches.size());
    assertEquals(120f, renderer.touches.get(0)[0], 0f);
  }

  @Test
  public void editOptionsKeepTheAdjustmentsOnlyWhenSaved() throws Exception {
    ShadowModelVizJni renderer = showSurface();

    assertEquals(0, call("openEditOption", Map.of("mode", "crop")));
    assertEquals(List.of("crop"), renderer.openEditOptions);
    assertEquals(0, call("updateAdjustments", Map.of("adjustments", "{\"exposure\":0.5}")));
    // A saved close answers the adjustments made since the mode was opened, and an unsaved close
    // answers an empty string. exitEditOptions closes the color mode still open, leaving no mode
    // open.
    assertEquals("{\"exposure\":0.5}", call("closeEditOption", Map.of("mode", "crop", "save", true)));
    assertEquals(0, call("openEditOption", Map.of("mode", "light")));
    assertEquals("", call("closeEditOption", Map.of("mode", "light", "save", false)));
    assertEquals(0, call("openEditOption", Map.of("mode", "color")));
    assertEquals(0, call("exitEditOptions", Map.of("save", false)));
    assertEquals(List.of(), renderer.openEditOptions);
  }

  @Test
  public void pauseStopsTheFramesAndResumeDrawsAgain() throws Exception {
    ShadowModelVizJni renderer = showSurface();

    assertEquals(0, call("pause", null));
    // Five frames let any frame in flight finish before the count is taken, and ten more frames
    // must add none.
    runFrames(5);
    int paused = renderer.framesDrawn;
    runFrames(10);
    assertEquals(paused, renderer.framesDrawn);
    assertEquals(0, call("resume", null));
    waitFor(() -> renderer.framesDrawn > paused);
    assertTrue(renderer.framesDrawn > paused);
  }

  @Test
  public void loadModelWithNeitherDataNorIdFailsAndUnknownMethodsAreNotImplemented() {
    DartSide.Reply nothing = dart.invokeMethod(CHANNEL, "loadModel", null);
    DartSide.Reply unknown = dart.invokeMethod(CHANNEL, "zoom", null);
    shadowOf(Looper.getMainLooper()).idle();

    // loadModel with neither data nor id answers an error coded error, and zoom, which the channel
    // does not know, is reported as not implemented.
    assertEquals("error", nothing.error.code);
    assertTrue(unknown.notImplemented);
  }
}
