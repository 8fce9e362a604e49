// Stand-in for a library reset hook (not served), under the name the build gives it.
package lifecycle

interface ResetHandler {
    fun reset()
}
