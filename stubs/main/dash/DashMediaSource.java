// Stand-in for media3's DASH DashMediaSource (a media player engine, not rebuilt): the manifest state that the
// manifest loader's callbacks update, and the events they report. The server's time is taken from this device's
// clock instead of fetched.
package dash;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import java.io.IOException;
import manifest.DashManifest;
import manifest.UtcTimingElement;
import source.LoadEventInfo;
import upstream.ParsingLoadable;

public final class DashMediaSource {
  public final EventDispatcher eventDispatcher = new EventDispatcher();
  public final LoadErrorPolicy loadErrorPolicy = new LoadErrorPolicy();
  public final Handler handler = new Handler(Looper.getMainLooper());
  public final Object manifestUriLock = new Object();
  public Runnable refreshManifestRunnable = () -> {};
  public DashManifest manifest;
  public Uri manifestUri;
  public IOException manifestFatalError;
  public boolean manifestLoadPending;
  public long manifestLoadStartTimestampMs;
  public long manifestLoadEndTimestampMs;
  public long elapsedRealtimeOffsetMs = -9223372036854775807L;
  public long expiredManifestPublishTimeUs = -9223372036854775807L;
  public int staleManifestReloadAttempt;
  public int firstPeriodId;
  public int processedManifests;

  /**
   * This only counts calls and ignores scheduleRefresh, whereas media3 rebuilds the source's
   * timeline from the manifest here.
   */
  public void processManifest(boolean scheduleRefresh) {
    processedManifests++;
  }

  public void loadNtpTimeOffset() {
    elapsedRealtimeOffsetMs = System.currentTimeMillis() - SystemClock.elapsedRealtime();
    processManifest(true);
  }

  /**
   * The timing element and parser are ignored here, whereas media3 loads the timing URL and parses
   * its reply with the parser.
   */
  public void resolveUtcTimingHttp(UtcTimingElement timing, ParsingLoadable.Parser parser) {
    loadNtpTimeOffset();
  }

  public void onUtcTimestampResolutionError(IOException error) {
    Log.e("DashMediaSource", "Failed to resolve time offset.", error);
    processManifest(true);
  }

  public void onManifestLoadCanceled(ParsingLoadable loadable, long elapsedRealtimeMs, long loadDurationMs) {
    eventDispatcher.loadCanceled(new LoadEventInfo(loadable.dataSpec, elapsedRealtimeMs), loadable.type);
  }

  /** The load events of the source, kept in order as text. */
  public static final class EventDispatcher {
    public final java.util.List<String> events = new java.util.ArrayList<>();

    public void loadStarted(LoadEventInfo info, int dataType, int trackType, Object format, int selectionReason,
        Object selectionData, long startTimeUs, long endTimeUs, int retryCount) {
      events.add("started " + info.dataSpec.uri + " " + dataType + " retry " + retryCount);
    }

    public void loadCompleted(LoadEventInfo info, int dataType) {
      events.add("completed " + info.dataSpec.uri + " " + dataType);
    }

    public void loadCanceled(LoadEventInfo info, int dataType) {
      events.add("canceled " + info.dataSpec.uri + " " + dataType);
    }

    public void loadError(LoadEventInfo info, int dataType, IOException error, boolean wasCanceled) {
      events.add("error " + info.dataSpec.uri + " " + dataType + " " + error + (wasCanceled ? " final" : ""));
    }
  }

  /** How often a load is tried: the default of three times. */
  public static final class LoadErrorPolicy {
    /**
     * dataType is ignored here, whereas media3's default policy gives six for progressive live
     * loads.
     */
    public int getMinimumLoadableRetryCount(int dataType) {
      return 3;
    }
  }
}
