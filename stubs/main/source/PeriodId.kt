// Stand-in for media3's MediaPeriodId as the app's shrunk build names it.
package source

data class PeriodId(@JvmField val periodUid: Any?, @JvmField val adGroupIndex: Int = -1) {
  fun isAd(): Boolean = adGroupIndex != -1
}
