// Stand-in for media3's upstream Loader.LoadErrorAction: whether and when a failed load is tried again.
package upstream;

public final class LoadErrorAction {
  public final int type;
  public final long retryDelayMillis;
  public final boolean resetErrorCount;

  public LoadErrorAction(int type, long retryDelayMillis, boolean resetErrorCount) {
    this.type = type;
    this.retryDelayMillis = retryDelayMillis;
    this.resetErrorCount = resetErrorCount;
  }

  /** Types 0 and 1 retry (keeping or resetting the error count); 2 and 3 stop. */
  public boolean isRetry() {
    return type == 0 || type == 1;
  }
}
