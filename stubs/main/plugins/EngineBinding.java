// Stand-in for the Flutter engine's binding as the app's shrunk build names it (no served artifact has this name): its loader.
package plugins;

import engine.FlutterLoaderState;

public class EngineBinding {
  public final FlutterLoaderState loader;

  public EngineBinding(FlutterLoaderState loader) {
    this.loader = loader;
  }
}
