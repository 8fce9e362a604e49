// Stand-in for RxJava's DisposableHelper, as the app's shrunk build names it: sets an observer's upstream once.
package refs

import observers.ForwardingObserver
import resources.Releasable

object ReleasableRefs {
  @JvmStatic
  fun attach(observer: ForwardingObserver, upstream: Releasable) {
    if (observer.upstream != null) {
      upstream.dispose()
      throw IllegalStateException("Disposable already set!")
    }
    observer.upstream = upstream
  }
}
