/*
 * Picks one of several two-argument operations using the kind fixed at construction, so one class
 * can stand in for many function values. Several kinds are fold steps over coroutine context
 * elements: they build a comma-separated description, merge contexts with the interceptor kept
 * last, or count and find ThreadContextElement entries. Kind 0 and the default branch run a
 * callback only while a CancellationSignal is not canceled. Arguments are cast without checks, so
 * each kind must get the types its branch expects.
 */
package app.callbacks

import android.os.CancellationSignal

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.ThreadContextElement

class ArgFunction(private val kind: Int) : (Any?, Any?) -> Any? {
  override fun invoke(arg1: Any?, arg2: Any?): Any? {
    return when (kind) {
      0 -> {
        val signal = arg1 as CancellationSignal
        val callback = arg2 as () -> Any?
        if (!x0.CancellationCheck.isCanceled(signal)) {
          callback.invoke()
        }
        Unit
      }
      1 -> {
        val acc = arg1 as String
        val element = arg2 as CoroutineContext.Element
        // Worked example: with an empty accumulator and element E1 the result is "E1", and folding
        // E2 onto that gives "E1, E2".
        if (acc.length == 0) element.toString() else acc + ", " + element
      }
      2 -> {
        val acc = arg1 as CoroutineContext
        val element = arg2 as CoroutineContext.Element
        // Removing any entry with the same key first means the new element replaces it rather than
        // appearing twice.
        val removed = acc.minusKey(element.key)
        val empty = EmptyCoroutineContext
        if (removed === empty) {
          element
        } else {
          // keeps the interceptor as the outermost element of the combined context
          val interceptorKey = ContinuationInterceptor
          val interceptor = removed.get(interceptorKey) as ContinuationInterceptor?
          if (interceptor == null) {
            removed + element
          } else {
            val left = removed.minusKey(interceptorKey)
            if (left === empty) {
              element + interceptor
            } else {
              left + element + interceptor
            }
          }
        }
      }
      3 -> {
        val result = arg1 as Boolean
        result
      }
      4 -> (arg1 as CoroutineContext).plus(arg2 as CoroutineContext.Element)
      5 -> (arg1 as CoroutineContext).plus(arg2 as CoroutineContext.Element)
      6 -> (arg1 as Int) + 1
      7 -> {
        val element = arg2 as CoroutineContext.Element
        if (element is ThreadContextElement<*>) {
          // A non-Int accumulator counts as 1, so it becomes 2, and 2 becomes 3; only a count of 0
          // yields the element itself.
          val count = arg1 as? Int ?: 1
          if (count == 0) element else count + 1
        } else {
          arg1
        }
      }
      8 -> {
        val found = arg1 as ThreadContextElement<*>?
        val element = arg2 as CoroutineContext.Element
        found ?: (element as? ThreadContextElement<*>)
      }
      9 -> arg1 as sb.w_2
      10 -> {
        val signal = arg1 as CancellationSignal
        val callback = arg2 as () -> Any?
        // static field read, kept for its class-initialization side effect
        y0.b_2.d
        G.CancellationGuard.runUnlessCanceled(signal, callback)
        Unit
      }
      else -> {
        val signal = arg1 as CancellationSignal
        val callback = arg2 as () -> Any?
        if (!x0.CancellationCheck.isCanceled(signal)) {
          callback.invoke()
        }
        Unit
      }
    }
  }
}
