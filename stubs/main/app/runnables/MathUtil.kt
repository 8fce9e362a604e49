// Stand-in for media3's Util.constrainValue as the app's shrunk build names it (no served artifact has this name).
package app.runnables

object MathUtil {
    @JvmStatic
    fun constrain(value: Long, min: Long, max: Long): Long = Math.max(min, Math.min(value, max))
}
