// Stand-in for media3's wifi lock holder as the app's shrunk build names it.
package support

class WifiLockHolder(@JvmField var wifiLock: Any?)
