// Stand-in for media3's wake and wifi lock managers as the app's shrunk build names them: the lock holder.
package control

class LockCoordinator(@JvmField val manager: Any)
