// Stand-in for Firebase's app instance (FirebaseApp; Firebase Auth, a sign-in service, is not served), as the app's
// shrunk build names it: one instance per name.
package app.appcore

class AppInstance private constructor(val name: String) {
    private val components = HashMap<Class<*>, Any>()

    /** The instance's component of the given type, made on first use. */
    fun <T : Any> get(type: Class<T>): T = synchronized(components) { type.cast(components.getOrPut(type) { type.getDeclaredConstructor().newInstance() }) }

    companion object {
        private val instances = HashMap<String, AppInstance>()

        @JvmStatic
        fun forName(name: String): AppInstance = synchronized(instances) { instances.getOrPut(name) { AppInstance(name) } }

        fun getDefault(): AppInstance = forName("[DEFAULT]")
    }

    val options = HashMap<String, String>()

    fun checkNotDeleted() {}

    fun isDataCollectionEnabled(): Boolean = true
}
