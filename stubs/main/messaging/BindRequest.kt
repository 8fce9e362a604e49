// Stand-in for Firebase Messaging's bind request as the app's shrunk build names it (not served): the intent to
// process and the task that ends when it is done.
package messaging

import android.content.Intent
import com.google.android.gms.tasks.TaskCompletionSource

class BindRequest(@JvmField val intent: Intent) {
    @JvmField val completion = TaskCompletionSource<Void?>()
}
