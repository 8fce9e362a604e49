// Stand-in for RxJava's ObservableSource as the app's shrunk build names it.
package app.sources;

import app.streams.StreamObserver;

public interface StreamSource {
  void subscribe(StreamObserver observer);
}
