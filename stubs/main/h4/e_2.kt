// Stand-in for datatransport's SQLiteEventStore.Function (not served), under the shrunk name the build gives it.
package h4

interface e_2 {
    fun apply_2(result: Any?): Any?
}
