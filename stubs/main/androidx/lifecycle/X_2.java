// Stand-in for an obfuscated class of the app's shrunk build (CameraX's scheduled reopen; CameraX is not served):
// whether it was cancelled, and the device callback it reopens for.
package androidx.lifecycle;

public final class X_2 {
  public boolean b;
  public Object d;
}
