package app.callbacks

import android.os.CancellationSignal

class ArgFunction(private val kind: Int) : cb.p_2 {
  override fun invoke(arg1: Any?, arg2: Any?): Any? {
    return when (kind) {
      0 -> {
        val signal = arg1 as CancellationSignal
        val callback = arg2 as cb.a_2
        if (!x0.d_2.a(signal)) {
          callback.invoke()
        }
        Pa.r_2.a
      }
      1 -> {
        val acc = arg1 as String
        val element = arg2 as Ta.h_2
        if (acc.length == 0) element.toString() else acc + ", " + element
      }
      2 -> {
        val acc = arg1 as Ta.j_2
        val element = arg2 as Ta.h_2
        val removed = acc.minusKey(element.key)
        val empty = Ta.k.a
        if (removed === empty) {
          element
        } else {
          // keeps the interceptor as the outermost element of the combined context
          val interceptorKey = Ta.e_2.a
          val interceptor = removed.get(interceptorKey) as Ta.f_2?
          if (interceptor == null) {
            Ta.c_2(element, removed)
          } else {
            val left = removed.minusKey(interceptorKey)
            if (left === empty) {
              Ta.c_2(interceptor, element)
            } else {
              Ta.c_2(interceptor, Ta.c_2(element, left))
            }
          }
        }
      }
      3 -> {
        val result = arg1 as Boolean
        result
      }
      4 -> (arg1 as Ta.j_2).plus(arg2 as Ta.h_2)
      5 -> (arg1 as Ta.j_2).plus(arg2 as Ta.h_2)
      6 -> (arg1 as Int) + 1
      7 -> {
        val element = arg2 as Ta.h_2
        if (element is nb.B0_2) {
          val count = arg1 as? Int ?: 1
          if (count == 0) element else count + 1
        } else {
          arg1
        }
      }
      8 -> {
        val found = arg1 as nb.B0_2?
        val element = arg2 as Ta.h_2
        found ?: (element as? nb.B0_2)
      }
      9 -> arg1 as sb.w_2
      10 -> {
        val signal = arg1 as CancellationSignal
        val callback = arg2 as cb.a_2
        // static field read, kept for its class-initialization side effect
        y0.b_2.d
        G.b_2.e(signal, callback)
        Pa.r_2.a
      }
      else -> {
        val signal = arg1 as CancellationSignal
        val callback = arg2 as cb.a_2
        if (!x0.d_2.a(signal)) {
          callback.invoke()
        }
        Pa.r_2.a
      }
    }
  }
}
