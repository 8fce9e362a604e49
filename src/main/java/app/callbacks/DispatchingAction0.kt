package app.callbacks

import dispatch.CallbackRunnable
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.concurrent.Executor
import tasks.ResultRunnable

class DispatchingAction0(private val kind: Int, private val target: Any?, private val argument: Any?) :
  cb.a_2 {
  override fun invoke(): Any? {
    when (kind) {
      0 -> {
        val subagent = target as Subagent
        val executor = subagent.backgroundExecutor
        executor.execute(EventTask(2, subagent, argument as s0.k))
        return Pa.r_2.a
      }
      1 -> {
        val result: MutableMap<Any?, Any?> = LinkedHashMap()
        val json = argument as Db.c_2
        val configuration = json.a
        val descriptor = target as Ab.d_2
        Eb.h_2.g(descriptor, json)
        val elementCount = descriptor.f()
        for (index in 0 until elementCount) {
          val annotations = descriptor.h(index)
          val matches = ArrayList<Any?>()
          for (annotation in annotations) {
            if (annotation is Db.h_2) {
              matches.add(annotation)
            }
          }
          val jsonNames = (if (matches.size == 1) matches[0] else null) as Db.h_2?
          if (jsonNames != null) {
            val names = jsonNames.names()
            if (names != null) {
              for (name in names) {
                val item = if (descriptor.e() == Ab.e_2.w) "enum value" else "property"
                if (result.containsKey(name)) {
                  val message = "The suggested name '" + name + "' for " + item + " " + descriptor.g(index) +
                    " is already one of the names for " + item + " " +
                    descriptor.g((Qa.x_2.q(result, name) as Number).toInt()) + " in " + descriptor
                  throw Eb.g_2(message)
                }
                result[name] = index
              }
            }
          }
        }
        return if (result.isEmpty()) Qa.t_2.a else result
      }
      2 -> {
        val ref = argument as kotlin.jvm.internal.u_2
        (target as cb.l_2).invoke(ref.a)
        return Pa.r_2.a
      }
      3 -> {
        val runnable = CallbackRunnable(argument as s0.c_2, 8)
        (target as Executor).execute(runnable)
        return Pa.r_2.a
      }
      else -> {
        val controller = target as z0.b_2
        val executor = controller.e()
        executor.execute(ResultRunnable(27, controller, argument as s0.k))
        return Pa.r_2.a
      }
    }
  }
}
