// Stand-in for Firebase Sessions' session data, known only by its shrunk name (not served).
package t7

class K_2(@JvmField val sessionId: Any?, @JvmField val backgroundTime: Any?, @JvmField val processDataMap: Any?)
