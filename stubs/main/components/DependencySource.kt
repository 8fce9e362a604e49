// Stand-in for a dependency source of a Firebase component, as the app's shrunk build names it.
package components

interface DependencySource
