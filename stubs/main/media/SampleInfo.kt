// Stand-in for media3's seeker sample counts as the app's shrunk build names them (no served artifact has this name).
package media

class SampleInfo(@JvmField val sampleRate: Long, @JvmField val sampleCount: Long)
