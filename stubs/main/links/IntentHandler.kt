// Stand-in for Firebase Messaging's intent handler as the app's shrunk build names it (no served artifact has this
// name).
package links

import android.content.Intent

fun interface IntentHandler {
    fun handle(intent: Intent?)
}
