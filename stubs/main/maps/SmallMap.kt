// Stand-in for a small map of the Firebase Flutter plugins as the app's shrunk build names it (no served artifact has
// this name).
package maps

class SmallMap<K, V>(capacity: Int) : java.util.HashMap<K, V>(capacity)
