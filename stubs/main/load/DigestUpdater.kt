// Stand-in for Glide's Option.CacheKeyUpdater as the app's shrunk build names it.
package load

import java.security.MessageDigest

interface DigestUpdater<T> {
  fun updateDigest(bytes: ByteArray?, obj: T, messageDigest: MessageDigest?)
}
