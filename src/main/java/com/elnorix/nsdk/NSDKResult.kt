/*
 * Represents an outcome holding either a success value or a typed error.
 */
package com.elnorix.nsdk

sealed class NSDKResult<TData, TError : ErrorCodeProvider> {
    data class Success<TData, TError : ErrorCodeProvider>(val value: TData) : NSDKResult<TData, TError>()
    data class Error<TData, TError : ErrorCodeProvider>(val code: TError) : NSDKResult<TData, TError>() {
        /**
         * Unknown ints map to the factory's defaultOnError, so 99 with MeshDownloaderError gives
         * INTERNAL_ERROR.
         */
        constructor(value: Int, factory: ErrorFactory<TError>) :
                this(factory.from(value) ?: factory.defaultOnError())
    }
}
