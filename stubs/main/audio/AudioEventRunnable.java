// Stand-in for media3's AudioRendererEventListener.EventDispatcher runnables: delivers one audio event on the
// listener's handler (kind 8: an audio sink error).
package audio;

public final class AudioEventRunnable implements Runnable {
  private final MediaCodecAudioRenderer.EventDispatcher dispatcher;
  private final Object value;
  private final int kind;

  public AudioEventRunnable(MediaCodecAudioRenderer.EventDispatcher dispatcher, Object value, int kind) {
    this.dispatcher = dispatcher;
    this.value = value;
    this.kind = kind;
  }

  @Override
  public void run() {
    if (kind == 8 && dispatcher.listener != null) {
      dispatcher.listener.onAudioSinkError((Exception) value);
    }
  }
}
