// Stand-in for the Apptentive SDK's BooleanCallback (not served): told whether a call succeeded.
package apptentive.com.android.feedback

fun interface BooleanCallback {
    fun onFinish(value: Boolean?)
}
