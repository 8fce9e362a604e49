// Stand-in for media3's playback info update known only by its shrunk name: operation acks, whether a discontinuity is
// pending and why, and the new playback info.
package androidx.recyclerview.widget;

public class B_2 {
  public int c;
  public boolean d;
  public int e;
  public Object f;
}
