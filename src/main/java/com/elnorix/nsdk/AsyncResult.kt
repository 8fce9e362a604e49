/*
 * Outcome of an asynchronous call: a success carrying a value, an error carrying an
 * ErrorCodeProvider code, or a timeout with no payload.
 */
package com.elnorix.nsdk

sealed class AsyncResult<out TData, out TError : ErrorCodeProvider> {

    data class Success<out TData, out TError : ErrorCodeProvider>(
        val value: TData
    ) : AsyncResult<TData, TError>()

    data class Error<out TData, out TError : ErrorCodeProvider>(
        val code: TError
    ) : AsyncResult<TData, TError>()

    /**
     * Typed with Nothing, so the single Timeout object fits any AsyncResult through the covariant
     * type parameters.
     */
    object Timeout : AsyncResult<Nothing, Nothing>()
}
