// Stand-in for the Apptentive Flutter plugin's activity holder (an obfuscated piece no package has): whether the
// plugin registered, and the callback that gives the SDK the plugin's activity.
package app.feedback

import apptentive.com.android.feedback.ApptentiveActivityInfoCallback

class ActivityInfoHolder(var registered: Boolean, val callback: ApptentiveActivityInfoCallback)
