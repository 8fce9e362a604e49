// Stand-in for Play services' measurement screen info (not served): the current screen's name, class and id.
package app.analytics;

public final class ScreenInfo {
  public final String screenName;
  public final String screenClass;
  public final long screenId;

  public ScreenInfo(String screenName, String screenClass, long screenId) {
    this.screenName = screenName;
    this.screenClass = screenClass;
    this.screenId = screenId;
  }
}
