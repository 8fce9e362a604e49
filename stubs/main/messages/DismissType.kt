// Stand-in for Firebase In-App Messaging's dismiss types (not served).
package messages

enum class DismissType { UNKNOWN_DISMISS_TYPE, AUTO, CLICK, SWIPE }
