// Stand-in for an androidx.credentials controller's constants holder, known only by its shrunk name (credentials is a
// sign-in service).
package y0

object b_2 {
  @JvmField val d: Any = Any()
}
