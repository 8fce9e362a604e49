// Stand-in for media3's listener notification task as the app's shrunk build names it (media3 is not in the build):
// kind 3 tells the audio sink listener the track was released.
package player

import media.AudioSinkListener

class ListenerTask(private val listener: AudioSinkListener?, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 3) listener?.onReleased()
    }
}
