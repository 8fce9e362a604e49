/*
 * Loads a native library and registers two platform view factories when the plugin attaches to a
 * Flutter engine. Both factories share the engine's binary messenger and differ only in view type
 * name and the integer passed in. Detaching does nothing.
 */
package app.platform.view;

import kotlin.jvm.internal.DefaultConstructorMarker;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding;

import io.flutter.plugin.platform.PlatformViewRegistryImpl;

public class IxteFenPlugin implements FlutterPlugin {
    @Override // io.flutter.embedding.engine.plugins.FlutterPlugin
    public final void onAttachedToEngine(FlutterPluginBinding flutterPluginBinding) {
        // The library is loaded before any factory is registered, so views created afterwards can
        // rely on it.
        System.loadLibrary("ixtefen-aar");
        PlatformViewRegistryImpl registry = (PlatformViewRegistryImpl)
                flutterPluginBinding.platformViewRegistry;
        DefaultConstructorMarker marker = null;
        registry.registerViewFactory("com.sytenia/scene8", new PlatformViewFactory(
                flutterPluginBinding.binaryMessenger, marker, 1));
        registry = (PlatformViewRegistryImpl)
                flutterPluginBinding.platformViewRegistry;
        registry.registerViewFactory("com.elnorix/model8", new PlatformViewFactory(
                flutterPluginBinding.binaryMessenger, marker, 0));
    }

    @Override // io.flutter.embedding.engine.plugins.FlutterPlugin
    public final void onDetachedFromEngine(FlutterPluginBinding binding) {
    }
}
