/*
 * Starts the depth session, then polls it in a coroutine on the given scope about every 33 ms.
 * Each successful result whose frame id differs from the last one delivered goes to the callback,
 * and stop cancels the polling loop.
 */
package app.scene

import com.elnorix.nsdk.DepthBuffer
import com.elnorix.nsdk.NSDKResult
import com.elnorix.nsdk.depth.DepthSession
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/** While started, runs the depth feature and hands each new depth buffer to [frameCallback]. */
class DepthProcessor(private val depthSession: DepthSession, private val coroutineScope: CoroutineScope) {
    var frameCallback: ((DepthBuffer) -> Unit)? = null
    private var job: Job? = null

    fun start() {
        depthSession.start()
        job = coroutineScope.launch {
            // Starting at Long.MIN_VALUE lets the first successful buffer through.
            var lastFrameId = Long.MIN_VALUE
            while (isActive) {
                val result = depthSession.latestDepth()
                if (result is NSDKResult.Success && result.value.frameId != lastFrameId) {
                    lastFrameId = result.value.frameId
                    frameCallback?.invoke(result.value)
                }
                delay(33L)
            }
        }
    }

    fun stop() {
        job?.cancel()
        job = null
    }
}
