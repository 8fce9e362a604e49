// Stand-in for Firebase's GlobalLibraryVersionRegistrar (not served): the
// shared instance `INSTANCE` and the versions registered with it.
package r7

class GlobalLibraryVersionRegistrar(kind: Int) {
    @JvmField
    val versions: MutableSet<LibraryVersion> = HashSet()

    companion object {
        @JvmField
        var INSTANCE: GlobalLibraryVersionRegistrar? = null
    }
}
