// Stand-in for media3's VobsubParser.CueBuilder (not served), under the name the build gives it: the IDX palette and
// picture size.
package vobsub

class VobsubCueBuilder {
    @JvmField var palette: IntArray = IntArray(0)
    @JvmField var width = 0
    @JvmField var height = 0
    @JvmField var hasSize = false
}
