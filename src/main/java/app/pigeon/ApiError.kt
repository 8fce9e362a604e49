package app.pigeon

import android.util.Log

/** An error that a pigeon API reports to, or gets from, the Dart side. */
class ApiError(
    val code: String,
    override val message: String? = null,
    val details: Any? = null,
) : Throwable()

/** The reply of a pigeon host API method that succeeded. */
fun wrapResult(result: Any?): List<Any?> = listOf(result)

/** The reply of a pigeon host API method that failed: code, message and details. */
fun wrapError(exception: Throwable): List<Any?> =
    if (exception is ApiError) listOf(exception.code, exception.message, exception.details)
    else listOf(exception.javaClass.simpleName, exception.toString(), "Cause: " + exception.cause + ", Stacktrace: " + Log.getStackTraceString(exception))
