// Stand-in for the Flutter embedding's map from cursor names to system pointer types.
package embedding

class CursorTypeMap(private val kind: Int) : HashMap<String, Any>()
