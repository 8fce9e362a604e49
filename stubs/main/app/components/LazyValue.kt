// Stand-in for Firebase's Lazy (not served): a provider whose value is made once, on first use.
package app.components

import app.inject.ValueProvider

class LazyValue(private var provider: ValueProvider?) : ValueProvider {
  private var value: Any? = null

  @Synchronized
  override fun get(): Any? {
    provider?.let {
      value = it.get()
      provider = null
    }
    return value
  }
}
