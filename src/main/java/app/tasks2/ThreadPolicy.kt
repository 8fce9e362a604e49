/*
 * ThreadPolicy is a bound function reference whose invoke either checks the current thread or
 * updates its receiver, as selected by kind. Kinds 0 and 1 match thread-name prefixes, and kind 2
 * returns true off the main looper.
 */
package app.tasks2

import android.os.Looper
import dispatch.UpdateTarget
import kotlin.jvm.internal.FunctionReferenceImpl

// Bound function reference whose behaviour is selected by [kind].
class ThreadPolicy(
    arity: Int, boundReceiver: Any?, owner: Class<*>?, name: String?,
    signature: String?, flags: Int,
    val kind: Int
) : FunctionReferenceImpl(
    arity, boundReceiver, owner, name, signature, flags
), Function0<Any?> {

    override fun invoke(): Any {
        when (kind) {
            0 -> return Thread.currentThread().name
                .startsWith("Firebase Background Thread #")
            1 -> return Thread.currentThread().name
                .startsWith("Firebase Blocking Thread #")
            2 -> return if (Looper.getMainLooper().isCurrentThread()) false else true
            // Kind 3 and every other kind behave the same: the receiver must be an UpdateTarget or
            // the cast throws.
            3 -> {
                (receiver as UpdateTarget).update()
                return Unit
            }
            else -> {
                (receiver as UpdateTarget).update()
                return Unit
            }
        }
    }
}
