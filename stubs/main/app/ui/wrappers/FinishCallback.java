// Stand-in for a bundled library's callback that the app's merged KeyEnumLookup implements: whether to skip a
// view's state, and its end.
package app.ui.wrappers;

public interface FinishCallback {
  void onFinished(ViewData viewData, boolean enabled);

  boolean shouldSkip(ViewData viewData);
}
