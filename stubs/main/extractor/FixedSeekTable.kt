// Stand-in for media3's unseekable SeekMap as the app's shrunk build names it: its duration.
package extractor

class FixedSeekTable(@JvmField val durationUs: Long) : SeekTable
