// Stand-in for CameraX's successful-as-list future combiner as the app's shrunk build names it (no served
// artifact has this name): holds the futures and the executor they complete on.
package futures

import java.util.concurrent.Executor

class FutureCombiner(@JvmField val futures: List<Any?>, @JvmField val executor: Executor)
