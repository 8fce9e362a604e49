/*
 * Robolectric tests for the LoggerNativeApi channel. logEvent must answer null and log its message
 * at the level sent. shareLogs must start a chooser over a text report, or answer an error when
 * DeviceReport has no context.
 */
package app.pigeon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;
import app.ixtefen.DeviceReport;
import com.sytenia.scaniverse.FlutterEngineHolder;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import standin.DartSide;

@RunWith(RobolectricTestRunner.class)
public class LoggerNativeApiTest {
  private final Application app = RuntimeEnvironment.getApplication();
  private DartSide dart;

  @Before
  public void setUp() {
    // ArdkPlugin, which the start registers, serves the API on the engine's messenger.
    dart = DartSide.of(FlutterEngineHolder.INSTANCE.getEngine().getDartExecutor());
  }

  private List<?> call(String method, Object message) {
    return (List<?>) dart.send("dev.flutter.pigeon.scaniverse_flutter_module.LoggerNativeApi." + method, message).value;
  }

  @Test
  public void logEventIsAnsweredAndLoggedAtItsLevel() {
    // The level is sent as type 130 holding the enum's raw value widened to a long, and the reply
    // is a one-element list holding null.
    assertEquals(Arrays.asList((Object) null),
        call("logEvent", Arrays.asList(new DartSide.Tagged(130, (long) LogLevel.WARN.getRaw()), "upload started")));

    // ShadowLog keeps what Log wrote during the test, and the last entry under the tag is this
    // call's.
    List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Scaniverse");
    ShadowLog.LogItem last = logs.get(logs.size() - 1);
    assertEquals(Log.WARN, last.type);
    assertEquals("upload started", last.msg);
  }

  @Test
  public void shareLogsOffersTheDeviceReportAsText() throws InterruptedException {
    assertEquals(Arrays.asList((Object) null), call("shareLogs", null));

    Intent chooser = null;
    // The chooser starts after the reply, so the loop polls up to 500 times, 10 ms apart, idling
    // the main looper each time.
    for (int i = 0; i < 500 && chooser == null; i++) {
      Thread.sleep(10);
      shadowOf(Looper.getMainLooper()).idle();
      chooser = shadowOf(app).getNextStartedActivity();
    }
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
    assertEquals(Intent.ACTION_SEND, send.getAction());
    String text = send.getStringExtra(Intent.EXTRA_TEXT);
    assertTrue(text, text.startsWith("Version:"));
    // In this environment the report carries a note where the logcat output would go.
    assertTrue(text, text.contains("Could not read logcat"));
  }

  @Test
  public void shareLogsWithoutAContextAnswersAnError() {
    DeviceReport.INSTANCE.setContext(null);
    // The error reply lists the exception's class name first, then a message naming the detached
    // logger.
    List<?> error = call("shareLogs", null);
    assertEquals("IllegalStateException", error.get(0));
    assertTrue(String.valueOf(error.get(1)).contains("DiagnosticsLogger not attached"));
  }
}
