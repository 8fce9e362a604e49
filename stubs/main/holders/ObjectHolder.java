// Stand-in for a library's holder of four values (Crashlytics' keys holder, media3's noisy-audio manager) as the app's shrunk build names it (no served artifact has this name).
package holders;

public class ObjectHolder {
  public Object first;
  public Object second;
  public Object third;
  public boolean extra;
}
