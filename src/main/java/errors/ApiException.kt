/*
 * Base for exceptions built from a message, a message plus a cause, or a cause alone.
 */
package errors

abstract class ApiException : Exception {
  constructor(message: String?) : super(message)

  constructor(message: CharSequence?, type: String) : super(message?.toString())

  constructor(message: String?, cause: Throwable?) : super(message, cause)

  constructor(cause: Throwable?) : super(cause)
}
