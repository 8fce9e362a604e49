// Stand-in for Firebase Sessions' session data store (not served): the generator that
// gives a fresh session id.
package t7

class SessionDataStore(@JvmField val sessionGenerator: Generator) {
  fun interface Generator {
    fun generateNewSession(previous: Any?): Any?
  }
}
