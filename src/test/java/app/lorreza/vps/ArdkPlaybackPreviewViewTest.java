/*
 * Creates a playback preview for a scan of three recorded frames through the engine, as Dart
 * would. It reads which frame file the view shows after each 33 ms step of the main looper. It
 * checks the frame shown before playing, the looping order after a resume call, and where a second
 * resume starts.
 */
package app.lorreza.vps;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import com.sytenia.scaniverse.FlutterEngineHolder;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.dart.DartExecutor;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import standin.DartSide;

@RunWith(RobolectricTestRunner.class)
public class ArdkPlaybackPreviewViewTest {
  /**
   * Pigeon channel of the resume call, sent with no arguments.
   */
  private static final String RESUME = "dev.flutter.pigeon.scaniverse_flutter_module.PlaybackPreviewApi.resumePlayback";

  private final Context context = RuntimeEnvironment.getApplication();

  /** The file of the frame shown, and its size: the 8x4 frames are recorded sideways and shown upright. */
  private static String shown(PlaybackView view) {
    Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
    // Two shadows are needed: the shown bitmap was made from another bitmap, and that one was
    // decoded from the file path.
    String file = shadowOf(shadowOf(bitmap).getCreatedFromBitmap()).getCreatedFromPath();
    return new File(file).getName() + " " + bitmap.getWidth() + "x" + bitmap.getHeight();
  }

  private static List<String> play(PlaybackView view, int frames) {
    List<String> shown = new ArrayList<>();
    for (int frame = 0; frame < frames; frame++) {
      // 33 ms of looper time per step, about 30 steps per second.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(33));
      shown.add(shown(view));
    }
    return shown;
  }

  @Test
  public void playsTheScansFramesInOrderAndResumesFromTheFirst() throws Exception {
    File frames = new File(context.getFilesDir(), "enterprise/ixtefen/scan-2/img");
    frames.mkdirs();
    for (int i = 0; i < 3; i++) {
      Bitmap frame = Bitmap.createBitmap(8, 4, Bitmap.Config.ARGB_8888);
      // Names 00000.jpg to 00002.jpg, since i stays below 10.
      try (FileOutputStream out = new FileOutputStream(new File(frames, "0000" + i + ".jpg"))) {
        frame.compress(Bitmap.CompressFormat.JPEG, 100, out);
      }
    }
    FlutterEngine engine = FlutterEngineHolder.INSTANCE.getEngine();
    DartExecutor messenger = engine.getDartExecutor();
    // Dart creates an "ArdkPlaybackPreview" view; ArdkPlugin's factory builds it.
    DartSide.of(messenger).createView("ArdkPlaybackPreview", 6, Map.of("scanId", "scan-2"));
    // Id 6 is the id passed to createView.
    ArdkPlaybackPreviewView preview = (ArdkPlaybackPreviewView) engine.getPlatformViewsController().getPlatformViewById(6);
    PlaybackView view = (PlaybackView) preview.getView();
    String first = shown(view);

    DartSide.Reply resumed = DartSide.of(messenger).send(RESUME, null);
    List<String> played = play(view, 4);
    DartSide.of(messenger).send(RESUME, null);
    List<String> again = play(view, 2);
    preview.dispose();

    assertEquals("00000.jpg 4x8", first);
    assertEquals(Arrays.asList((Object) null), resumed.value);
    // Four steps wrap after the third frame: 1, 2, 0, 1.
    assertEquals(List.of("00001.jpg 4x8", "00002.jpg 4x8", "00000.jpg 4x8", "00001.jpg 4x8"), played);
    // After the second resume the next frames are 00001 and 00002 rather than 00002 and 00000, so
    // resuming starts again from the first frame.
    assertEquals(List.of("00001.jpg 4x8", "00002.jpg 4x8"), again);
  }
}
