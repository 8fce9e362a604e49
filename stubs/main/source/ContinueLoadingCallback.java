// Stand-in for media3's SequenceableLoader.Callback: asked to continue loading.
package source;

public interface ContinueLoadingCallback {
  void onPlayerEvent(SequenceableLoader source);
}
