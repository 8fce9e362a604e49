// Stand-in for the Firebase core Flutter plugin's pigeon replies and its plugin registry (no served artifact has
// them), as the app's shrunk build names them.
package app.plugin

object PluginRegistry {
    val instances = HashMap<String, Any?>()
}

interface VoidReply {
    fun complete()
    fun fail(error: Exception?)
}

interface ValueReply {
    fun success(value: Any?)
    fun fail(error: Exception?)
}
