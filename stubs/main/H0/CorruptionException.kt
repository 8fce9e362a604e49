// Stand-in for DataStore's CorruptionException, known only by its shrunk name (not served).
package H0

class c_2(message: String?) : java.io.IOException(message)
