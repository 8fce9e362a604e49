/*
 * The same two-step start machine, with a CoroutineContext. The first resumption runs block with
 * receiver as its receiver and this object as continuation. The second passes block's eventual
 * result, or rethrows its failure, toward completion. Unlike the restricted variant,
 * ContinuationImpl exposes context to code that block suspends.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Runs [block] on [receiver] at the first resumption and hands the result through at the second,
 * within the given [context].
 */
internal class SuspendLambdaContinuation(
    completion: Continuation<Any?>,
    context: CoroutineContext,
    private val block: suspend Continuation<Any?>.() -> Any?,
    private val receiver: Continuation<Any?>,
) : ContinuationImpl(completion, context) {
    /**
     * Advances 0 → 1 → 2; any resumption after 2 throws.
     */
    private var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        return when (label) {
            0 -> {
                label = 1
                // A failed start rethrows here before block is invoked.
                result.getOrThrow()
                (block as Function2<Continuation<Any?>, Continuation<Any?>, Any?>).invoke(receiver, this)
            }
            1 -> {
                label = 2
                // Reached only if block suspended; its resumed value becomes this continuation's
                // result.
                result.getOrThrow()
            }
            else -> throw IllegalStateException("This coroutine had already completed")
        }
    }
}
