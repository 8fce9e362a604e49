// Stand-in for a library's message as the app's shrunk build names it.
package messages

class Message(@JvmField val data: Any?)
