// Stand-in for Cap'n Proto's list reader factory type as the app's shrunk build names it (its members here are
// named by the build, so the served runtime's interface does not fit).
package serialization

interface ListReader
