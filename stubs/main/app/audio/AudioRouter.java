// Stand-in for media3's audio becoming noisy receiver as the app's shrunk build names it: its manager, event handler
// and listener.
package app.audio;

import app.dispatch2.HandlerConfig;
import app.runnables.HandlerWrapper;

public final class AudioRouter {
  public final Object manager;
  public final HandlerWrapper eventHandler;
  public final HandlerConfig listener;

  public AudioRouter(Object manager, HandlerWrapper eventHandler, HandlerConfig listener) {
    this.manager = manager;
    this.eventHandler = eventHandler;
    this.listener = listener;
  }
}
