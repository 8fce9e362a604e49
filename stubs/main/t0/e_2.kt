// Stand-in for an androidx.credentials exception, known only by its shrunk name (credentials is a sign-in service).
package t0

class e_2(message: String?) : Exception(message)
