// Stand-in for Play services' SMS retriever result callback binder (not served), under the name the build gives it:
// the task source that the result completes.
package sms

import com.google.android.gms.tasks.TaskCompletionSource

class SmsResultCallback(@JvmField val taskSource: TaskCompletionSource<*>) : android.os.Binder()
