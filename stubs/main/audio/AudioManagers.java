// Stand-in for media3's audio manager helper as the app's shrunk build names it (no served artifact has this name).
package audio;

import android.content.Context;
import android.media.AudioManager;

public final class AudioManagers {
  public static AudioManager get(Context context) {
    return (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
  }
}
