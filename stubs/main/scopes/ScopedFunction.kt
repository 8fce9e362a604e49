// Stand-in for a function run in a scope, as the app's shrunk build names it.
package scopes

interface ScopedFunction {
  fun invokeWith(scope: Scope): Any?
}
