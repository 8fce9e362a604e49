// Stand-in for Play In-App Review's internals (not served): the callback stub that
// the review service answers (I5.CallbackStub kind 0), its logger, and the service connection it unbinds from.
package H5

import android.os.Handler
import android.os.Looper
import android.os.Parcel
import android.util.Log
import com.google.android.gms.tasks.TaskCompletionSource

class ReviewCallbackStub(@JvmField val logger: ReviewLogger, @JvmField val taskSource: TaskCompletionSource<Any?>, @JvmField val reviewService: ReviewService) :
    I5.CallbackStub("review.IReviewServiceCallback", 0) {
    override fun P(code: Int, data: Parcel): Boolean = false

    override fun N(code: Int, data: Parcel, reply: Parcel?): Boolean = false

    override fun O(code: Int, data: Parcel, reply: Parcel?): Boolean = false
}

class ReviewLogger(private val tag: String) {
    fun info(message: String) {
        Log.i(tag, message)
    }
}

/** The review service as a client holds it: its connection, while one is open. */
class ReviewService(@JvmField var connection: ReviewConnection?)

/** A connection to the review service: the tasks that wait on it, and the handler its calls run on. */
class ReviewConnection(private val handler: Handler = Handler(Looper.getMainLooper())) {
    @JvmField val lock = Any()
    @JvmField val pendingTasks = ArrayList<TaskCompletionSource<*>>()
    @JvmField var bound = true

    fun handler(): Handler = handler
}
