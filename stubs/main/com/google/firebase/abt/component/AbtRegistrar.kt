// Stand-in for Firebase A/B Testing's component registrar (not served): the factory body that the app's shrunk build
// names `a`, which gives the component registered in the container.
package com.google.firebase.abt.component

import app.components.ComponentScope

object AbtRegistrar {
    @JvmStatic
    fun a(scope: ComponentScope): Any? = scope.get(AbtRegistrar::class.java)
}
