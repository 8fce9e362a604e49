// Stand-in for Firebase's enhanced-intent-service handler as the app's shrunk build names it (no served artifact has
// this name).
package app.analytics

import android.content.Intent

fun interface IntentHandler {
    fun handleIntent(intent: Intent)
}
