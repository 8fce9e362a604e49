// Stand-in for CameraX's device state callback adapter as the app's shrunk build names it: the callback it wraps.
package device

class StateCallbackWrapper(@JvmField val callback: Any)
