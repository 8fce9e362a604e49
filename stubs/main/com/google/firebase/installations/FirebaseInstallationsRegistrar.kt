// Stand-in for Firebase Installations's component registrar (not served): the factory body that the app's shrunk build
// names `a`, which gives the component registered in the container.
package com.google.firebase.installations

import app.components.ComponentScope

object FirebaseInstallationsRegistrar {
    @JvmStatic
    fun a(scope: ComponentScope): Any? = scope.get(FirebaseInstallationsRegistrar::class.java)
}
