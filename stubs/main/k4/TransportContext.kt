// Stand-in for datatransport's TransportContext (not served): backend name,
// priority and extras, made by its builder.
package k4

class TransportContext(@JvmField val backendName: String?, @JvmField val priority: u4.Priority?, @JvmField val extras: ByteArray?) {
    class Builder {
        private var backendName: String? = null
        @JvmField
        var priority: u4.Priority? = null
        @JvmField
        var extras: ByteArray? = null

        fun setBackendName(name: String?): Builder = apply { backendName = name }

        fun build(): TransportContext = TransportContext(backendName, priority, extras)
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
