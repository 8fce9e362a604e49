// Stand-in for Firebase In-App Messaging's triggered message (not served), as the app's shrunk build names it.
package app.inapp

class TriggeredMessage(val message: Any?, val trigger: String?)
