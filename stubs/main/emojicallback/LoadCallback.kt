// Stand-in for emoji2's metadata load callback as the app's shrunk build names it (no served artifact has this name).
package emojicallback

interface LoadCallback {
    fun onLoaded(repo: Any?)
    fun onFailed(error: Throwable)
}
