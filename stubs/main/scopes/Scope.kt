// Stand-in for a scope of a library, as the app's shrunk build names it.
package scopes

interface Scope
