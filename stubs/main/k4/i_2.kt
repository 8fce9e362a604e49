// Stand-in for datatransport's TransportContext (not served), under the shrunk name the build gives it: backend name,
// priority and extras, made by its builder.
package k4

class i_2(@JvmField val backendName: String?, @JvmField val priority: u4.a_2?, @JvmField val extras: ByteArray?) {
    class Builder {
        private var backendName: String? = null
        @JvmField
        var c: u4.a_2? = null
        @JvmField
        var b: ByteArray? = null

        fun R(name: String?): Builder = apply { backendName = name }

        fun r(): i_2 = i_2(backendName, c, b)
    }

    companion object {
        @JvmStatic
        fun a(): Builder = Builder()
    }
}
