// Stand-in for a selection label/controller of a bundled library, as the app's merged TaskRunner names its pieces
// (no served artifact has these names): the state a host holds, its controller and model, and an item to select.
package selection

class SelectionHost(@JvmField val holder: Holder) {
    class Holder(@JvmField var value: Any?)
}

class SelectionState(@JvmField val controller: SelectionController) {
    @JvmField var label: String? = null
}

class SelectionController(@JvmField val model: Model) {
    @JvmField var dirty = false
    @JvmField var refreshCount = 0

    fun refresh() {
        if (dirty) refreshCount++
        dirty = false
    }

    class Model {
        @JvmField val entries = Entries()
    }

    class Entries {
        @JvmField val byIndex = HashMap<Int, Any>()
    }
}

class SelectionItem(private val index: Int, private val entry: Any?) {
    fun resolve(): Any? = entry

    fun index(): Int = index
}
