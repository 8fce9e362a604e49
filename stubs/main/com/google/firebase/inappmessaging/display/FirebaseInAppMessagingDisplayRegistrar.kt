// Stand-in for Firebase In-App Messaging Display's component registrar (not served): the factory body that the app's
// shrunk build names `a`, which makes the display from the container.
package com.google.firebase.inappmessaging.display

import app.components.ComponentScope

class FirebaseInAppMessagingDisplayRegistrar {
    companion object {
        fun a(registrar: FirebaseInAppMessagingDisplayRegistrar, scope: ComponentScope): Any? =
            scope.get(FirebaseInAppMessagingDisplayRegistrar::class.java)
    }
}
