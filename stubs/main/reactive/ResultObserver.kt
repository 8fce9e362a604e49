// Stand-in for RxJava's single observer with its disposable, as the app's shrunk build names them.
package reactive

import resources.Releasable

interface ResultObserver {
  fun dispose()

  fun onSuccess(obj: Any?)

  fun onError(error: Throwable)

  fun subscribe(observer: Releasable)
}
