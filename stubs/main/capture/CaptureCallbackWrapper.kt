// Stand-in for CameraX's capture callback adapter as the app's shrunk build names it: the callback it wraps.
package capture

class CaptureCallbackWrapper(@JvmField val callback: Any)
