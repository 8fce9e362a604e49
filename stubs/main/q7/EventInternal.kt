// Stand-in for datatransport's EventInternal (not served).
package q7

class EventInternal(@JvmField val transportName: String, @JvmField val payload: ByteArray)
