// Stand-in for a flag store of a bundled library as the app's shrunk build names it (no served artifact has this
// name).
package preferences

class FlagStore {
    @JvmField val flags = HashMap<String, Boolean>()

    fun put(key: String, value: Boolean) {
        flags[key] = value
    }
}
