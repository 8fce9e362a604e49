/*
 * Routes a Flutter channel reply to a decoder chosen by the kind given at construction. Kinds 0
 * and 1 decode pigeon's reply envelope here and complete the caller's callback. Every other kind
 * passes the same callback, channel name and raw response along untouched. run takes a map-side
 * Expected result and passes it to MapInterfaceController together with the callback and channel
 * name.
 */
package app.pigeon

import com.mapbox.bindgen.Expected
import com.mapbox.bindgen.None
import com.mapbox.maps.FeatureStateOperationCallback
import com.mapbox.maps.mapbox_maps.MapInterfaceController
import com.mapbox.maps.mapbox_maps.pigeons.GestureListener
import com.mapbox.maps.mapbox_maps.pigeons.LogWriterBackend
import com.mapbox.maps.mapbox_maps.pigeons.OnSnapshotStyleListener
import com.mapbox.maps.mapbox_maps.pigeons.PerformanceStatisticsListener
import com.mapbox.maps.mapbox_maps.pigeons._InteractionsListener
import io.flutter.plugin.common.BasicMessageChannel

@Suppress("BooleanLiteralArgument", "UNCHECKED_CAST")
class ChannelCallback(
    private val callback: (Result<Unit>) -> Unit,
    private val channelName: String,
    private val kind: Int,
) : BasicMessageChannel.Reply<Any?>, FeatureStateOperationCallback {
    override fun reply(response: Any?) {
        when (kind) {
            // A non-list reply means no handler answered and is reported as channel-error. A list
            // longer than one is an error triple of code, message and details, so ["E", "boom",
            // null] fails with exactly those fields. An empty or one-element list, such as [null],
            // counts as success.
            0, 1 -> {
                if (response !is List<*>) {
                    callback(Result.failure(ApiError(
                        "channel-error",
                        "Unable to establish connection on channel: '$channelName'.",
                        "")))
                } else if (response.size > 1) {
                    callback(Result.failure(ApiError(
                        response[0] as String,
                        response[1] as String,
                        response[2] as String?)))
                } else {
                    callback(Result.success(Unit))
                }
            }
            // The remaining kinds forward to the Mapbox plugin's reply handlers.
            3 -> {
                GestureListener.c(callback, channelName, response)
            }
            4 -> {
                GestureListener.d(callback, channelName, response)
            }
            5 -> {
                GestureListener.b(callback, channelName, response)
            }
            6 -> {
                GestureListener.e(callback, channelName, response)
            }
            7 -> {
                LogWriterBackend.b(callback, channelName, response)
            }
            8 -> {
                OnSnapshotStyleListener.b(callback, channelName, response)
            }
            9 -> {
                OnSnapshotStyleListener.d(callback, channelName, response)
            }
            10 -> {
                OnSnapshotStyleListener.e(callback, channelName, response)
            }
            11 -> {
                OnSnapshotStyleListener.c(callback, channelName, response)
            }
            12 -> {
                PerformanceStatisticsListener.b(callback, channelName, response)
            }
            else -> {
                _InteractionsListener.a(callback, channelName, response)
            }
        }
    }

    /**
     * Serves the FeatureStateOperationCallback role; kind plays no part here, and every result
     * goes to the same helper.
     */
    override fun run(result: Expected<String, None>) {
        MapInterfaceController.m(callback, channelName, result)
    }
}
