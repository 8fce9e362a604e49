package app.window

import android.content.Context
import android.view.WindowManager
import androidx.core.view.WindowInsetsCompat

object WindowInsetsHelper {
    /**
     * Returns the [WindowInsetsCompat] of the current window metrics reported by the
     * [WindowManager].
     */

    fun computeWindowInsets(context: Context): WindowInsetsCompat {
        val insets =
            context
                .getSystemService(WindowManager::class.java)!!
                .currentWindowMetrics
                .windowInsets
        return WindowInsetsCompat.toWindowInsetsCompat(insets, null)
    }
}
