// Stand-in for the firebase_analytics Flutter plugin (no served artifact has it), as the app's shrunk build names it.
package analyticsplugin

import com.google.firebase.analytics.FirebaseAnalytics

class AnalyticsPlugin(@JvmField val analytics: FirebaseAnalytics)
