// Stand-in for the Flutter embedding (io.flutter): told when Flutter's UI starts and stops showing.
package io.flutter.embedding.engine.renderer;

public interface FlutterUiDisplayListener {
  void onFlutterUiDisplayed();

  void onFlutterUiNoLongerDisplayed();
}
