// Stand-in for androidx.media's AudioManager lookup as the app's shrunk build names it.
package app.audio;

import android.content.Context;
import android.media.AudioManager;

public final class BitmapTransforms {
  public static AudioManager getAudioManager(Context context) {
    return (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
  }
}
