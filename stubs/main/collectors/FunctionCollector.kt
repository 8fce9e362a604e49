// Stand-in for a Mapbox location component flow collector, under the name the build gave it: each value goes to the
// function.
package collectors

import kotlinx.coroutines.flow.FlowCollector

class FunctionCollector(val function: (Any?) -> Unit, val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = function(value)
}
