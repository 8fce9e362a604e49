// Stand-in for Firebase's LibraryVersion (not served), under the shrunk name the build gives it.
package r7

class a_2(@JvmField val libraryName: String, @JvmField val version: String)
