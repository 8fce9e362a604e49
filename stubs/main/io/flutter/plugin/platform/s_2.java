// Stand-in for an obfuscated class of the Flutter embedding (io.flutter.plugin.platform, in the app's shrunk build)
// that the merged app.dispatch2.TaskRunner switches off with e(false): a platform-view part with an on/off flag.
package io.flutter.plugin.platform;

public class s_2 {
  public boolean enabled;

  public void e(boolean enabled) {
    this.enabled = enabled;
  }
}
