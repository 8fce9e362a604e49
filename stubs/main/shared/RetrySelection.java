// Stand-in for media3's LoadErrorHandlingPolicy FallbackSelection, under the name the build gave it: the fallback
// taken and for how long.
package shared;

public class RetrySelection {
  public final int type;
  public final long exclusionDurationMs;

  public RetrySelection(int type, long exclusionDurationMs) {
    this.type = type;
    this.exclusionDurationMs = exclusionDurationMs;
  }
}
