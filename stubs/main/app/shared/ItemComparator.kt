// Stand-in for media3's DASH base URL order (by priority, then location), as the app's shrunk build names it.
package app.shared

import app.media.BaseUrl

class ItemComparator(private val kind: Int) : Comparator<BaseUrl> {
  override fun compare(left: BaseUrl, right: BaseUrl): Int {
    val compare = Integer.compare(left.priority, right.priority)
    return if (compare != 0) compare else left.location.compareTo(right.location)
  }
}
