// Stand-in for the Flutter embedding (io.flutter): the injector that holds the embedding's shared parts.
package io.flutter;

public final class FlutterInjector {
  private static final FlutterInjector INSTANCE = new FlutterInjector();

  public static FlutterInjector instance() {
    return INSTANCE;
  }
}
