// Stand-in for media3's audio becoming noisy listener as the app's shrunk build names it.
package app.dispatch2;

public interface HandlerConfig {
  void onAudioBecomingNoisy();
}
