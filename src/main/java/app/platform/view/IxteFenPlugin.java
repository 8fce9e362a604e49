package app.platform.view;

import config.Variant;

import plugins.FlutterPlugin;
import plugins.FlutterPluginBinding;

import io.flutter.plugin.platform.PlatformViewRegistryImpl;

public class IxteFenPlugin implements FlutterPlugin {
    @Override // plugins.FlutterPlugin
    public final void onAttachedToEngine(FlutterPluginBinding flutterPluginBinding) {
        System.loadLibrary("ixtefen-aar");
        PlatformViewRegistryImpl registry = (PlatformViewRegistryImpl)
                flutterPluginBinding.platformViewRegistry;
        Variant variant = flutterPluginBinding.variant;
        registry.registerViewFactory("com.sytenia/scene8", new PlatformViewFactory(
                flutterPluginBinding.binaryMessenger, variant, 1));
        registry = (PlatformViewRegistryImpl)
                flutterPluginBinding.platformViewRegistry;
        registry.registerViewFactory("com.elnorix/model8", new PlatformViewFactory(
                flutterPluginBinding.binaryMessenger, variant, 0));
    }

    @Override // plugins.FlutterPlugin
    public final void onDetachedFromEngine(FlutterPluginBinding binding) {
    }
}
