// Stand-in for Firebase's GlobalLibraryVersionRegistrar (not served), under the shrunk name the build gives it: the
// shared instance `b` and the versions registered with it.
package r7

class c_2(kind: Int) {
    @JvmField
    val versions: MutableSet<a_2> = HashSet()

    companion object {
        @JvmField
        var b: c_2? = null
    }
}
