// Stand-in for the firebase_auth Flutter plugin's pigeon pieces (no served artifact has them; a sign-in service), as
// the app's merged TaskRunner names them: the app reference and a result callback.
package authplugin

class AppRef(@JvmField val appName: String, @JvmField var user: Any? = null)

interface ResultCallback<T> {
    fun success(value: T)
    fun error(error: Throwable)
}
