// Stand-in for a feed entry as the app's shrunk build names it (library not identified): its sort key.
package app.feed

class FeedEntry(@JvmField val key: String)
