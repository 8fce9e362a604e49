// Stand-in for an uptime monitor as the app's shrunk build names it (library not identified): the time since its last
// refresh, and the state it asks to refresh.
package monitor

import kotlinx.coroutines.flow.MutableStateFlow

class MonitorState {
    @JvmField var refreshRequested = false
}

class UptimeTracker {
    @JvmField var elapsed = 0L
    @JvmField val stateRef = MutableStateFlow(MonitorState())
}
