// Stand-in for Firebase Sessions' session data (not served).
package t7

class SessionData(@JvmField val sessionId: Any?, @JvmField val backgroundTime: Any?, @JvmField val processDataMap: Any?)
