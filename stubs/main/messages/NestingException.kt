// Stand-in for the Cap'n Proto decode error as the app's shrunk build names it (the served runtime's
// DecodeException has another constructor): a malformed message, with its error kind.
package messages

class NestingException(message: String, @JvmField val kind: Int) : RuntimeException(message)
