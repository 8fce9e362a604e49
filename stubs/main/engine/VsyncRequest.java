// Stand-in for the Flutter engine's vsync waiter as the app's shrunk build names it (no served artifact has this name): a vsync callback and its choreographer.
package engine;

import android.view.Choreographer;

public abstract class VsyncRequest implements Choreographer.VsyncCallback {
  public final Choreographer choreographer;

  protected VsyncRequest(Choreographer choreographer) {
    this.choreographer = choreographer;
  }
}
