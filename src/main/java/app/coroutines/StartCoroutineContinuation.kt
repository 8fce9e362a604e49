/*
 * A two-step continuation that starts a suspend extension lambda. The first resumption calls block
 * with receiver as its receiver and this object as its continuation. The second resumption returns
 * the delivered result, which the base class hands to completion.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl

/**
 * Runs [block] on [receiver] at the first resumption and hands the result through at the second.
 */
internal class StartCoroutineContinuation(
    completion: Continuation<Any?>,
    private val receiver: Continuation<Any?>,
    private val block: suspend Continuation<Any?>.() -> Any?,
) : RestrictedContinuationImpl(completion) {
    /**
     * 0 = not started, 1 = block running, 2 = finished; a third resumption throws.
     */
    private var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        return when (label) {
            0 -> {
                label = 1
                // Rethrows a failure delivered to the start, so block never runs in that case.
                result.getOrThrow()
                (block as Function2<Continuation<Any?>, Continuation<Any?>, Any?>).invoke(receiver, this)
            }
            1 -> {
                label = 2
                // A suspended block's outcome arrives here; a failure is rethrown for completion.
                result.getOrThrow()
            }
            else -> throw IllegalStateException("This coroutine had already completed")
        }
    }
}
