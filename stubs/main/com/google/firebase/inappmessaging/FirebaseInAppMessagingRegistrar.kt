// Stand-in for Firebase In-App Messaging's component registrar (not served): the factory body that the app's shrunk
// build names `a`, which makes the in-app messaging core from the container.
package com.google.firebase.inappmessaging

import app.components.ComponentScope

class FirebaseInAppMessagingRegistrar {
    companion object {
        fun a(registrar: FirebaseInAppMessagingRegistrar, scope: ComponentScope): Any? =
            scope.get(FirebaseInAppMessagingRegistrar::class.java)
    }
}
