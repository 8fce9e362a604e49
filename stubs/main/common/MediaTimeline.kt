// Stand-in for media3's Timeline as the app's shrunk build names it: empty or not, and its periods by uid.
package common

open class MediaTimeline {
  open fun isEmpty(): Boolean = true

  open fun getPeriodByUid(uid: Any?, period: Period): Period = period

  class Period {
    @JvmField var positionInWindowUs: Long = 0
  }
}
