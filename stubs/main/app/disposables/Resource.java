// Stand-in for RxJava's Disposable as the app's shrunk build names it.
package app.disposables;

public interface Resource {
  void dispose();
}
