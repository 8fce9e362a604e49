// Stand-in for media3's wake lock holder as the app's shrunk build names it.
package support

class WakeLockHolder(@JvmField var wakeLock: Any?)
