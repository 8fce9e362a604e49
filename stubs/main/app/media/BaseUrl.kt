// Stand-in for media3's DASH base URL (media3 is not in the build): location, priority and weight.
package app.media

class BaseUrl(@JvmField val location: String, @JvmField val priority: Int, @JvmField val weight: Int)
