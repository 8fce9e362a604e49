// Stand-in for media3's time-to-sample scaler as the app's shrunk build names it (no served artifact has this name).
package media

interface TimeScaler {
    fun clampScaled(value: Long): Long
}
