// Stand-in for the Play services location status callback (not served), as the app's shrunk build names it: completes
// the task when the service answers.
package location

import android.os.Binder
import com.google.android.gms.tasks.TaskCompletionSource

class CompletionCallback(@JvmField val listener: Any?, @JvmField val source: TaskCompletionSource<Any?>) : Binder()
