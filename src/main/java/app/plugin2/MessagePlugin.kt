package app.plugin2

import handler.ApiHandler
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding

/**
 * Registers the host API handler on the engine's messenger and keeps it informed of the current activity.
 */
class MessagePlugin : FlutterPlugin, ActivityAware {
    /**
     * Set on engine attach and cleared on detach, so while no engine is attached the activity
     * callbacks below do nothing.
     */
    private var api: ApiHandler? = null

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        // Before onAttachedToEngine runs, api is null and this activity is dropped, not kept for
        // later.
        api?.setActivity(binding.activity)
    }

    override fun onDetachedFromActivityForConfigChanges() {
        // A config-change detach is handled like a full detach, so the handler has no activity
        // until reattach supplies the new one.
        onDetachedFromActivity()
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        onAttachedToActivity(binding)
    }

    override fun onDetachedFromActivity() {
        api?.setActivity(null)
    }

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        api = ApiHandler()
        LifecycleCallback.setUp(binding.binaryMessenger, api)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // Returns early once already detached, so the messenger call and reset happen only once.
        if (api == null) return
        LifecycleCallback.setUp(binding.binaryMessenger, null)
        api = null
    }
}
