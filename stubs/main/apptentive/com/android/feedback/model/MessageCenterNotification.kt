// Stand-in for the Apptentive SDK's message center notification (not served).
package apptentive.com.android.feedback.model

class MessageCenterNotification(@JvmField val unreadMessageCount: Int)
