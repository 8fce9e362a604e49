// Stand-in for the Mapbox Flutter plugin's pigeon Flutter APIs (Mapbox is not served): the handlers of the Dart
// side's replies to their messages. A reply is a list: empty on success, [code, message, details] on error.
package com.mapbox.maps.mapbox_maps.pigeons

/**
 * Failures here are IllegalStateException with the details dropped, unlike pigeon's generated
 * Flutter APIs, which fail with a FlutterError holding the code, message and details.
 */
private fun deliver(callback: (Result<Unit>) -> Unit, channelName: String, response: Any?) {
    callback(
        when {
            response !is List<*> -> Result.failure(IllegalStateException("Unable to establish connection on channel: '$channelName'."))
            response.size > 1 -> Result.failure(IllegalStateException("${response[0]}: ${response[1]}"))
            else -> Result.success(Unit)
        }
    )
}

object GestureListener {
    fun b(callback: (Result<Unit>) -> Unit, channelName: String, response: Any?) = deliver(callback, channelName, response)
    fun c(callback: (Result<Unit>) -> Unit, channelName: String, response: Any?) = deliver(callback, channelName, response)
    fun d(callback: (Result<Unit>) -> Unit, channelName: String, response: Any?) = deliver(callback, channelName, response)
    fun e(callback: (Result<Unit>) -> Unit, channelName: String, response: Any?) = deliver(callback, channelName, response)
}

object LogWriterBackend {
    fun b(callback: (Result<Unit>) -> Unit, channelName: String, response: Any?) = deliver(callback, channelName, response)
}

object OnSnapshotStyleListener {
    fun b(callback: (Result<Unit>) -> Unit, channelName: String, response: Any?) = deliver(callback, channelName, response)
    fun c(callback: (Result<Unit>) -> Unit, channelName: String, response: Any?) = deliver(callback, channelName, response)
    fun d(callback: (Result<Unit>) -> Unit, channelName: String, response: Any?) = deliver(callback, channelName, response)
    fun e(callback: (Result<Unit>) -> Unit, channelName: String, response: Any?) = deliver(callback, channelName, response)
}

object PerformanceStatisticsListener {
    fun b(callback: (Result<Unit>) -> Unit, channelName: String, response: Any?) = deliver(callback, channelName, response)
}

object _InteractionsListener {
    fun a(callback: (Result<Unit>) -> Unit, channelName: String, response: Any?) = deliver(callback, channelName, response)
}
