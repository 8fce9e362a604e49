// Stand-in for the Flutter embedding (io.flutter): the engine's renderer, drawing nothing; it knows whether the
// Dart side has drawn its first frame and tells its listeners.
package io.flutter.embedding.engine.renderer;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class FlutterRenderer {
  private final Set<FlutterUiDisplayListener> listeners = new CopyOnWriteArraySet<>();
  private boolean displayingFlutterUi;

  public boolean isDisplayingFlutterUi() {
    return displayingFlutterUi;
  }

  public void addIsDisplayingFlutterUiListener(FlutterUiDisplayListener listener) {
    listeners.add(listener);
    if (displayingFlutterUi) {
      listener.onFlutterUiDisplayed();
    }
  }

  public void removeIsDisplayingFlutterUiListener(FlutterUiDisplayListener listener) {
    listeners.remove(listener);
  }

  /** The Dart side drew its first frame. */
  public void onFirstFrame() {
    displayingFlutterUi = true;
    for (FlutterUiDisplayListener listener : listeners) {
      listener.onFlutterUiDisplayed();
    }
  }
}
