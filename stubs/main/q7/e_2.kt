// Stand-in for datatransport's EventInternal (not served), under the shrunk name the build gives it.
package q7

class e_2(@JvmField val transportName: String, @JvmField val payload: ByteArray)
