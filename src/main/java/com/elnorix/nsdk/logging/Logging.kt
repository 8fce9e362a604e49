package com.elnorix.nsdk.logging

/**
 * Logging class to configure log levels.
 *
 * Provides methods to set different log levels for callbacks, file logging, and stdout logging.
 */
class Logging() {
    /** Set the log level for callback output */
    fun setCallbackLogLevel(ardkHandle: Long, level: LogLevel) {
        setCallbackLogLevel(ardkHandle, level.value)
    }

    /** Set the log level for file output */
    fun setFileLogLevel(ardkHandle: Long, level: LogLevel) {
        setFileLogLevel(ardkHandle, level.value)
    }

    /** Set the log level for stdout output */
    fun setStdoutLogLevel(ardkHandle: Long, level: LogLevel) {
        setStdoutLogLevel(ardkHandle, level.value)
    }

    private external fun setCallbackLogLevel(ardkHandle: Long, level: Int)

    private external fun setFileLogLevel(ardkHandle: Long, level: Int)

    private external fun setStdoutLogLevel(ardkHandle: Long, level: Int)
}
