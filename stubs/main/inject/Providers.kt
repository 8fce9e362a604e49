// Stand-in for firebase-components' deferred provider and lazy provider set as the app's shrunk build names them (no
// served artifact has these names).
package inject

import providers.Provider

class DeferredProvider {
    @JvmField @Volatile var delegate: Any? = NOT_PROVIDED
    @JvmField var handler: Handler? = null

    fun interface Handler {
        fun handle(provider: Provider<*>)
    }

    companion object {
        @JvmField val NOT_PROVIDED = Any()
    }
}

class ProviderSet {
    @JvmField @Volatile var values: MutableSet<Any?>? = null
    @JvmField val pendingProviders: MutableSet<Provider<*>> = HashSet()
}
