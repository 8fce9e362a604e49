package app.pigeon

/** An error that a pigeon API reports to, or gets from, the Dart side. */
class ApiError(
    val code: String,
    override val message: String? = null,
    val details: Any? = null,
) : Throwable()
