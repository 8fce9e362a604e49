// Stand-in for RxJava's single observer as the app's shrunk build names it.
package observers;

import io.reactivex.disposables.Disposable;

public interface ResultObserver {
  void run();

  void onEvent(Disposable disposable);

  void onError(Throwable error);

  void onSuccess(Object value);
}
