package com.elnorix.nsdk

public sealed class PollingResult<out TData, out TError : ErrorCodeProvider> {
  public data class InProgress<out TData>
    (
    public val value: Boolean,
  ) : PollingResult<TData, ErrorCodeProvider>()

  public data class Success<out TData, out TError : ErrorCodeProvider>
    (
    public val value: TData,
  ) : PollingResult<TData, TError>()

  public data class Error<out TData, out TError : ErrorCodeProvider>
    (
    public val code: TError,
  ) : PollingResult<TData, TError>() {
    // Converts an error code to a PollingResult of Error with known or unknown error code,
    // and in the latter case using the default error code of the ErrorFactory.
    public constructor(
      errorCode: Int,
      factory: ErrorFactory<TError>,
    ) :
      this(factory.from(errorCode) ?: factory.defaultOnError())
  }
}
