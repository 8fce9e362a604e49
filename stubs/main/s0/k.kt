// Stand-in for an androidx.credentials response, known only by its shrunk name (credentials is a sign-in service).
package s0

class k(@JvmField val data: Any?)
