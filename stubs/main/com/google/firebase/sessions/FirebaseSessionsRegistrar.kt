// Stand-in for Firebase Sessions' component registrar (not served): the factory bodies that the app's shrunk build
// names `a` and `b`, which give the components registered in the container.
package com.google.firebase.sessions

import app.components.ComponentScope

object FirebaseSessionsRegistrar {
    @JvmStatic
    fun a(scope: ComponentScope): Any? = scope.get(FirebaseSessionsRegistrar::class.java)

    @JvmStatic
    fun b(scope: ComponentScope): Any? = scope.get(ComponentScope::class.java)
}
