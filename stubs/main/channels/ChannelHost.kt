// Stand-in for a named coroutine channel's host as the app's shrunk build names it (library not identified):
// holds the channel's name, filter, transform and scope.
package channels

import filters.ChannelFilter
import functions.Action1
import kotlinx.coroutines.CoroutineScope

class ChannelHost(
  @JvmField val name: String,
  @JvmField val filter: ChannelFilter?,
  @JvmField val transform: Action1?,
  @JvmField val scope: CoroutineScope,
)
