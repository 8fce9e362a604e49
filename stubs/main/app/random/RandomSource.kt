// Stand-in for the HTTP client's random source for retry jitter.
package app.random

import java.util.Random

object RandomSource {
  @JvmField val DEFAULT = Random()
}
