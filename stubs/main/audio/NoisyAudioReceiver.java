// Stand-in for media3's becoming-noisy receiver as the app's shrunk build names it (no served artifact has this name): its manager and the player it pauses.
package audio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import player.PlayerImpl;

public class NoisyAudioReceiver extends BroadcastReceiver {
  public final Manager manager = new Manager();
  public final Listener listener;

  public NoisyAudioReceiver(PlayerImpl player) {
    listener = new Listener(player);
  }

  @Override
  public void onReceive(Context context, Intent intent) {}

  public static class Manager {
    public boolean receiverRegistered;
  }

  public static class Listener {
    public final PlayerImpl player;

    public Listener(PlayerImpl player) {
      this.player = player;
    }
  }
}
