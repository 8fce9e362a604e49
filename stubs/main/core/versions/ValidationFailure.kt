// Stand-in for androidx.window's failed specification (internal to that library): a value that failed a check keeps
// the message, and later checks leave it failed.
package core.versions

import common.WorkDeleter

internal class ValidationFailure<T : Any>(
    override val value: T,
    val message: String,
    val logger: ValidationLogger,
    val verificationMode: VerificationMode
) : WorkDeleter<T>() {
    override fun check(message: String, predicate: (T) -> Boolean): WorkDeleter<T> = this
}
