/*
 * Wraps a value that passes its checks: check returns this when the predicate holds, otherwise a
 * ValidationFailure carrying the message.
 */
package core.versions

import common.WorkDeleter

internal class ValidState<T : Any>(
    override val value: T,
    val verificationMode: VerificationMode,
    val logger: ValidationLogger
) : WorkDeleter<T>() {

    override fun check(message: String, predicate: (T) -> Boolean): WorkDeleter<T> {
        return if (predicate(value)) this else ValidationFailure(value, message, logger, verificationMode)
    }
}
