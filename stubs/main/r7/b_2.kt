// Stand-in for Firebase's DefaultUserAgentPublisher (not served), under the shrunk name the build gives it: the
// library versions of the container and of the global registrar.
package r7

class b_2(@JvmField val libraryVersions: Set<Any?>, @JvmField val registrar: c_2?)
