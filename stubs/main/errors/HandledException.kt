// Stand-in for a library unchecked exception (not served), under the name the build gives it.
package errors

class HandledException(message: String?) : RuntimeException(message)
