// Stand-in for the measurement service's stored payload (Play services, not served).
package app.analytics

class AnalyticsStore(@JvmField val payload: Any?)
