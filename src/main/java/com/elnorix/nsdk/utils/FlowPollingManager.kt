package com.elnorix.nsdk.utils

import android.util.Log
import com.elnorix.nsdk.ErrorCodeProvider
import com.elnorix.nsdk.NSDKResult
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * A thread-safe polling manager that wraps a polling function with Flow-based output and built-in change detection.
 * It can detect changes using either frame ID or a general timestamp.
 *
 * When the flow property is held by at least one subscriber, polling is active, and frame-based change detection begins.
 * When its count returns to zero, polling stops and tracking state resets. This manager is fully thread-safe.
 *
 * @param T The return type of the polling function.
 * @property pollingIntervalMs The interval in milliseconds between polls
 * @property pollFunction The function to call on each poll.
 * @property frameIdExtractor Optional function to extract a Long frame ID from the result of pollFunction for change detection.
 * @property timestampExtractor Optional function to extract a Long timestamp from the result of pollFunction for change detection.
 * A message is emitted on the flow if the result's frame ID differs from, or its timestamp is greater than, the previous result's.
 */
internal class FlowPollingManager<T>(
    private val pollingIntervalMs: Long,
    private val pollFunction: () -> T,
    private val frameIdExtractor: ((T) -> Long)? = null,
    private val timestampExtractor: ((T) -> Long)? = null,
) {
    companion object {
        /**
         * Factory method to create a FlowPollingManager specifically for NSDKResult polling functions.
         * Handles Success vs Error cases automatically, treating all errors the same way.
         *
         * @param pollingIntervalMs The interval in milliseconds between polls.
         * @param pollFunction The function to call on each poll that returns an NSDKResult<T, E>.
         * @param frameIdExtractor Optional function to extract a Long frame ID from the typed value T for change detection.
         * @return A FlowPollingManager configured for NSDKResult handling with frame ID change detection.
         */
        fun <T, E : ErrorCodeProvider> createForNSDKResult(
            pollingIntervalMs: Long,
            pollFunction: () -> NSDKResult<T, E>,
            frameIdExtractor: ((T) -> Long)? = null
        ): FlowPollingManager<NSDKResult<T, E>> {
            val nsdkFrameIdExtractor: ((NSDKResult<T, E>) -> Long)? = if (frameIdExtractor != null) {
                { result: NSDKResult<T, E> -> frameIdOf(frameIdExtractor, result) }
            } else null

            return FlowPollingManager<NSDKResult<T, E>>(
                pollingIntervalMs = pollingIntervalMs,
                pollFunction = pollFunction,
                frameIdExtractor = nsdkFrameIdExtractor
            )
        }

        /** The frame ID of a polled [NSDKResult]. */
        fun <T, E : ErrorCodeProvider> frameIdOf(frameIdExtractor: (T) -> Long, result: NSDKResult<T, E>): Long =
            when (result) {
                is NSDKResult.Success -> frameIdExtractor(result.value)
                // All errors share one frame ID, so consecutive errors are emitted only once
                is NSDKResult.Error -> Long.MAX_VALUE
            }

        /** A subscriber count less one, never below zero. */
        @JvmStatic
        fun decrementNonNegative(count: Int): Int = maxOf(0, count - 1)
    }

    private var pollingJob: Job? = null

    // Internal mutable SharedFlow (no replay, one extra buffer slot, suspends on overflow)
    private val _flow = MutableSharedFlow<T>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.SUSPEND
    )

    private val subscriberCount = AtomicInteger(0)
    private val lastFrameId: AtomicLong = AtomicLong(-1L)
    private val lastTimestamp: AtomicLong = AtomicLong(0L)
    private val pollingScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Public immutable view of the flow with lifecycle hooks.
     * Polling only happens while at least one subscriber exists.
     */
    val flow: Flow<T> = _flow
        .asSharedFlow()
        .onSubscription {
            onSubscriberAdded()
        }
        .onCompletion {
            onSubscriberRemoved()
        }

    private fun onSubscriberAdded() {
        synchronized(this) {
            val count = subscriberCount.incrementAndGet()
            if (count == 1 && pollingJob == null) {
                startPolling()
            }
        }
    }

    private fun onSubscriberRemoved() {
        synchronized(this) {
            // Decrement without going below zero
            val count = subscriberCount.updateAndGet(SubscriberCountDecrement())
            if (count == 0 && pollingJob != null) {
                stopPolling()
            }
        }
    }

    private fun startPolling() {
        synchronized(this) {
            if (pollingJob != null) return
            
            pollingJob = pollingScope.launch {
                while (isActive) {
                    try {
                        val result = pollFunction.invoke()
                        
                        val shouldEmit = when {
                            frameIdExtractor != null -> {
                                // Use frame ID to detect changes - only emit if frame ID is different from last
                                val frameId = frameIdExtractor.invoke(result)
                                val lastId = lastFrameId.get()
                                val isChanged = frameId != lastId
                                if (isChanged) {
                                    lastFrameId.set(frameId)
                                }
                                isChanged
                            }
                            timestampExtractor != null -> {
                                // Use timestamp to detect changes - only emit if timestamp is greater than last
                                val timestamp = timestampExtractor.invoke(result)
                                val lastTime = lastTimestamp.get()
                                val isChanged = timestamp > lastTime
                                if (isChanged) {
                                    lastTimestamp.set(timestamp)
                                }
                                isChanged
                            }
                            else -> {
                                // No frame ID or timestamp tracking - always emit
                                true
                            }
                        }
                        
                        if (shouldEmit) {
                            _flow.emit(result)
                        }
                    } catch (throwable: Exception) {
                        Log.e("FlowPollingManager", "Exception caught during polling", throwable)
                    }
                    delay(pollingIntervalMs)
                }
            }
        }
    }

    private fun stopPolling() {
        synchronized(this) {
            pollingJob?.cancel()
            pollingJob = null
            lastFrameId.set(-1L)
            lastTimestamp.set(0L)
        }
    }

    /**
     * Permanently destroys this manager, cancelling any active polling and clearing all state.
     * Use this when you need a clean shutdown without waiting for
     * the subscriber count to naturally reach zero.
     */
    fun destroy() {
        synchronized(this) {
            subscriberCount.set(0)
            stopPolling()
            pollingScope.cancel()
        }
    }
}
