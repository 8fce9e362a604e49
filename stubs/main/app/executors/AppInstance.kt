// Stand-in for FirebaseApp (not served): its persistence key and its component runtime.
package app.executors

import app.components.ContainerRuntime

class AppInstance(private val name: String, private val appId: String, @JvmField val runtime: ContainerRuntime) {
  fun persistenceKey(): String = "$name+$appId"
}
