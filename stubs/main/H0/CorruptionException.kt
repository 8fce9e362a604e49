// Stand-in for DataStore's CorruptionException (not served).
package H0

class CorruptionException(message: String?) : java.io.IOException(message)
