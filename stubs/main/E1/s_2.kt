// Stand-in for media3's ExtractorsFactory (not served), under the shrunk name the build gives it: the extractors it
// makes.
package E1

interface s_2 {
    fun d(): Array<p_2>
}
