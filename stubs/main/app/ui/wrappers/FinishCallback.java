// Stand-in for a bundled library's callback that the app's merged KeyEnumLookup implements: whether to skip a
package app.ui.wrappers;

// view's state, and its end.
public interface FinishCallback {
  void onFinished(ViewData viewData, boolean enabled);

  boolean shouldSkip(ViewData viewData);
}
