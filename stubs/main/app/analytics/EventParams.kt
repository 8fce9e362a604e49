// Stand-in for the measurement service's event parameters (Play services, not served).
package app.analytics

class EventParams
