// Stand-in for RxJava's DisposableHelper as the app's shrunk build names it: hands on to RxJava's.
package disposalhelpers;

import holders.DisposableHolder;
import io.reactivex.disposables.Disposable;

public final class DisposableHelper {
  private DisposableHelper() {}

  public static boolean setDisposable(DisposableHolder holder, Disposable disposable) {
    return io.reactivex.internal.disposables.DisposableHelper.set(holder, disposable);
  }
}
