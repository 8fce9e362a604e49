// Stand-in for RxJava's Observer as the app's shrunk build names it.
package app.streams;

import app.disposables.Resource;

public interface StreamObserver {
  void onSubscribe(Resource resource);

  void onNext(Object value);

  void onError(Throwable error);

  void onComplete();
}
