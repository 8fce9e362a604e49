// Stand-in for a one-argument function of a library, as the app's shrunk build names it.
package functions

import scopes.Scope

fun interface UnaryFunction {
  fun invoke(scope: Scope): Any?
}
