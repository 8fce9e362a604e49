// Stand-in for a library start-up step (not served), under the name the build gives it.
package startup

interface StartupAction {
    fun initClockOffset()
}
