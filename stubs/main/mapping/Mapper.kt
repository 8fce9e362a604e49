// Stand-in for CameraX's mapping function as the app's shrunk build names it (no served artifact has this name).
package mapping

interface Mapper {
    fun map(input: Any?): Any
}
