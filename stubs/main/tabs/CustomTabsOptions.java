// Stand-in for the custom tabs Flutter plugin's options message: the options that Dart gives for one custom tab.
package tabs;

public final class CustomTabsOptions {
  public final int kind;
  public Object colorSchemes;
  public Object urlBarHidingEnabled;
  public Object shareState;
  public Object showTitle;
  public Object instantAppsEnabled;
  public Object bookmarksButtonEnabled;
  public Object downloadButtonEnabled;
  public Object shareIdentityEnabled;
  public Object closeButton;
  public Object animations;
  public Object browser;
  public Object partial;

  public CustomTabsOptions(int kind) {
    this.kind = kind;
  }
}
