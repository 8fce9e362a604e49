// Stand-in for the camera library's default dynamic range profiles as the app's shrunk build names them (no served
// artifact has this name): standard dynamic range only, for cameras that report no profiles.
package dynamicrange;

import app.ui.wrappers.DelegatingCallback;

public final class DefaultRanges {
  public static final DelegatingCallback standard = new DelegatingCallback(new DefaultRanges(), 15);
}
