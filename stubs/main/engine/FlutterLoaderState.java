// Stand-in for the Flutter loader as the app's shrunk build names it (no served artifact has this name): its engine JNI.
package engine;

import io.flutter.embedding.engine.FlutterJNI;

public class FlutterLoaderState {
  public final FlutterJNI flutterJni;

  public FlutterLoaderState(FlutterJNI flutterJni) {
    this.flutterJni = flutterJni;
  }
}
