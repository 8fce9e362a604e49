// Stand-in for Firebase Sessions' session data store, known only by its shrunk name (not served): the generator that
// gives a fresh session id.
package t7

class L_2(@JvmField val a: Generator) {
  fun interface Generator {
    fun a(previous: Any?): Any?
  }
}
