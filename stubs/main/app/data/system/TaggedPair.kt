// Stand-in for a merged pair of the app's shrunk build (here Tink's key pair: private first, public second).
package app.data.system

class TaggedPair(@JvmField val first: Any?, @JvmField val second: Any?)
