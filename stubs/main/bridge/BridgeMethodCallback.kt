// Stand-in for a library's value-to-bytes callback as the app's shrunk build names it (no served artifact has it).
package bridge

interface BridgeMethodCallback {
    fun toBytes(obj: Any?): Any?
}
