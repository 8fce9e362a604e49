// Stand-in for Mapbox's AnimationThreadController (Mapbox maps is not served): camera animations run on the main
// thread, now if on it, else posted to it.
package com.mapbox.maps.threading

import android.os.Handler
import android.os.Looper

object AnimationThreadController {
    fun postOnAnimatorThread(runnable: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) runnable.run() else Handler(Looper.getMainLooper()).post(runnable)
    }
}
