// Stand-in for media3's player as the app's shrunk build names it (no served artifact has this name): its context, its audio session notifier and play-when-ready.
package player;

import android.content.Context;
import media.HandlerWrapper;

public abstract class PlayerImpl {
  public final Context context;
  public final SessionNotifier audioSessionNotifier;

  protected PlayerImpl(Context context, HandlerWrapper handlerWrapper) {
    this.context = context;
    this.audioSessionNotifier = new SessionNotifier(handlerWrapper);
  }

  public abstract void updatePlayWhenReady(int reason, boolean playWhenReady);

  public static class SessionNotifier {
    public int audioSessionId;
    public final HandlerWrapper handlerWrapper;

    public SessionNotifier(HandlerWrapper handlerWrapper) {
      this.handlerWrapper = handlerWrapper;
    }
  }
}
