// Stand-in for RxJava's forwarding observer, as the app's shrunk build names it: the observer it forwards to.
package observers

class ForwardingObserver(@JvmField val downstream: Any?) {
  @JvmField var upstream: Any? = null
}
