// Stand-in for Crashlytics' SessionData settings (not served), under the name the build gives it.
package session

class SessionSettings(@JvmField val maxCustomExceptionEvents: Int, @JvmField val maxCompleteSessionsCount: Int)
