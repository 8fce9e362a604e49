// Stand-in for a request monitor of a bundled library as the app's merged TaskRunner names it (no served artifact has
// this name): the listeners still waiting.
package app.tasks

class RequestMonitor {
    @JvmField val listeners = ArrayList<Any?>()
}

interface RequestListener
