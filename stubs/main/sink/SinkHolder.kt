// Stand-in for media3's audio sink holder as the app's shrunk build names it.
package sink

class SinkHolder(@JvmField val sink: Any?)
