// Stand-in for the Flutter embedding's image decode target: the engine's handle of the listener.
package images

class ImageTarget(@JvmField val handle: Long)
