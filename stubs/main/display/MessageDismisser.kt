// Stand-in for Firebase In-App Messaging's dismiss action (not served).
package display

interface MessageDismisser {
  fun dismissMessage()
}
