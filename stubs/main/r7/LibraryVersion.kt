// Stand-in for Firebase's LibraryVersion (not served).
package r7

class LibraryVersion(@JvmField val libraryName: String, @JvmField val version: String)
