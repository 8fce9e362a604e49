// Stand-in for Play services' precondition checks as the app's shrunk build names them (no served artifact has this
// name).
package app.checks

object Checks {
    fun notNull(value: Any?): Any = value ?: throw NullPointerException("null reference")

    fun notEmpty(value: String?): String =
        if (value.isNullOrEmpty()) throw IllegalArgumentException("Given String is empty or null") else value
}
