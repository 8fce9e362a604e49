/*
 * Builds a Handler on the main looper whose messages are asynchronous where possible, using
 * reflection, and keeps one wrapped in a MainLooperHandler. Because Main's initializer catches any
 * Throwable, a failure leaves it null.
 */
package app.thread

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

@Volatile
private var choreographer: Choreographer? = null

private val Main: MainLooperHandler? =
    try {

        val handler = createMainHandler(Looper.getMainLooper())
        MainLooperHandler(handler, false)

    } catch (e: Throwable) {
        null
    }

// Prefers an async Handler; falls back to a plain one when the hidden constructor is missing.
fun createMainHandler(
    looper: Looper
): Handler {

    // On API 28 and above, reflection calls the static createAsync factory.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {

        Handler::class.java.getDeclaredMethod(
            "createAsync",
            Looper::class.java
        ).invoke(null, looper) as Handler

    } else {
        val ctor = try {
            Handler::class.java.getDeclaredConstructor(
                Looper::class.java,
                Handler.Callback::class.java,
                Boolean::class.javaPrimitiveType
            )
        } catch (e: NoSuchMethodException) {
            return Handler(looper)
        }
        // The third argument, true, requests asynchronous messages.
        ctor.newInstance(looper, null, true)
    }
}
