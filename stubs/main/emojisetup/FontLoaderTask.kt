// Stand-in for emoji2's background font loader as the app's shrunk build names it (no served artifact has this name).
package emojisetup

import android.content.Context

class FontLoaderTask(@JvmField val context: Context)
