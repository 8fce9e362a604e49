// Stand-in for Firebase's DefaultUserAgentPublisher (not served): the
// library versions of the container and of the global registrar.
package r7

class DefaultUserAgentPublisher(@JvmField val libraryVersions: Set<Any?>, @JvmField val registrar: GlobalLibraryVersionRegistrar?)
