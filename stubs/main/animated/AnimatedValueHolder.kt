// Stand-in for the Mapbox location puck's animator (Mapbox maps is not served): it keeps the last animated value and
// fraction, and the listener that values go on to; it draws nothing.
package animated

open class AnimatedValueHolder<T> {
    var updateListener: ((T) -> Unit)? = null
    var fraction = 0f
    var value: T? = null

    fun onAnimationUpdate(fraction: Float, value: T) {
        this.fraction = fraction
        this.value = value
    }
}
