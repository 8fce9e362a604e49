// Stand-in for datatransport's SQLiteEventStore.Function (not served).
package h4

interface SQLiteEventStoreFunction {
    fun apply_2(result: Any?): Any?
}
