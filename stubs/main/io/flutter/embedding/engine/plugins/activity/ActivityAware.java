// Stand-in for the Flutter embedding (io.flutter): a plugin that is told which activity shows its engine.
package io.flutter.embedding.engine.plugins.activity;

public interface ActivityAware {
  void onAttachedToActivity(ActivityPluginBinding binding);

  void onDetachedFromActivityForConfigChanges();

  void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding);

  void onDetachedFromActivity();
}
