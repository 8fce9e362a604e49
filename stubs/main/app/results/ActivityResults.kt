// Stand-in for androidx.activity's result callback and result, as the app's shrunk build names them (the interface
// is merged with others under this name).
package app.results

class ActivityOutcome(val resultCode: Int, val data: android.content.Intent?)

interface PigeonErrorFactory {
    fun onResult(result: Any?)
}
