// Stand-in for the loader pieces of a bundled library as the app's merged TaskRunnable names them (no served
// artifact has these names): the callback that holds the dispatcher, a request, the host's loaders, and a
// computation that a task runs.
package app.tasks3

import app.dispatch.Dispatcher

class LoaderCallback(@JvmField val dispatcher: Dispatcher)

class LoaderRequest(@JvmField val loaderId: Int)

class LoaderHost {
    @JvmField val state = State()

    class State {
        @JvmField val loaders = HashMap<Int, Any>()
    }
}

fun interface Computation {
    fun compute(): Any?
}
