// Stand-in for Play In-App Review's internals (not served; known only by their shrunk names): the callback stub that
// the review service answers (I5.a_2 kind 0), its logger, and the service connection it unbinds from.
package H5

import android.os.Handler
import android.os.Looper
import android.os.Parcel
import android.util.Log
import com.google.android.gms.tasks.TaskCompletionSource

class f_2(@JvmField val b: ReviewLogger, @JvmField val c: TaskCompletionSource<Any?>, @JvmField val d: ReviewService) :
    I5.a_2("review.IReviewServiceCallback", 0) {
    override fun P(code: Int, data: Parcel): Boolean = false

    override fun N(code: Int, data: Parcel, reply: Parcel?): Boolean = false

    override fun O(code: Int, data: Parcel, reply: Parcel?): Boolean = false
}

class ReviewLogger(private val tag: String) {
    fun a(message: String) {
        Log.i(tag, message)
    }
}

/** The review service as a client holds it: its connection, while one is open. */
class ReviewService(@JvmField var a: ReviewConnection?)

/** A connection to the review service: the tasks that wait on it, and the handler its calls run on. */
class ReviewConnection(private val handler: Handler = Handler(Looper.getMainLooper())) {
    @JvmField val f = Any()
    @JvmField val e = ArrayList<TaskCompletionSource<*>>()
    @JvmField var bound = true

    fun a(): Handler = handler
}
