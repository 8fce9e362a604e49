// Stand-in for the Flutter embedding (io.flutter): where plugins register their platform view factories.
package io.flutter.plugin.platform;

public interface PlatformViewRegistry {
  boolean registerViewFactory(String viewTypeId, PlatformViewFactory factory);
}
