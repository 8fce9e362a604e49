// Stand-in for a batch owner of a bundled library as the app's shrunk build names it (no served artifact has this
// name): the receiver a batch goes to.
package batches

class BatchOwner(@JvmField val receiver: Receiver) {
    fun interface Receiver {
        fun deliver(batch: ArrayList<*>)
    }
}
