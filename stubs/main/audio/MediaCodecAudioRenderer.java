// Stand-in for media3's MediaCodecAudioRenderer: the handler and listener its audio events go to.
package audio;

import android.os.Handler;

public final class MediaCodecAudioRenderer {
  public final EventDispatcher eventDispatcher;

  public MediaCodecAudioRenderer(EventDispatcher eventDispatcher) {
    this.eventDispatcher = eventDispatcher;
  }

  public static final class EventDispatcher {
    public final Handler handler;
    public final Listener listener;

    public EventDispatcher(Handler handler, Listener listener) {
      this.handler = handler;
      this.listener = listener;
    }
  }

  public interface Listener {
    void onAudioSinkError(Exception error);
  }
}
