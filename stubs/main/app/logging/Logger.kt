// Stand-in for the Apptentive SDK's logger (not served): messages under a tag, to the Android log.
package app.logging

import android.util.Log

class LogTag(val name: String)

object Logger {
    @JvmStatic
    fun log(tag: LogTag, message: String) {
        Log.v(tag.name, message)
    }

    @JvmStatic
    fun info(tag: LogTag, message: String) {
        Log.i(tag.name, message)
    }

    @JvmStatic
    fun error(tag: LogTag, message: String) {
        Log.e(tag.name, message)
    }
}
