// Stand-in for the firebase_core Flutter plugin (no served artifact has it), as the app's merged TaskRunner names it:
// its app cache, the options message and the app message sent to Dart.
package coreplugin

class CorePlugin {
    companion object {
        @JvmField
        val cache = HashMap<String, Any?>()

        @JvmStatic
        fun toOptionsMessage(options: Map<String, String>): Map<String, String> = HashMap(options)
    }
}

class AppMessage {
    var name: String? = null
    var options: Map<String, String>? = null
    var dataCollectionEnabled: Boolean? = null
    var pluginConstants: Map<String, Any?>? = null
}
