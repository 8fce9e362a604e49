// Stand-in for RxJava's io.reactivex.functions.Consumer as the app's shrunk build names it.
package reactive;

public interface ValueConsumer {
  void accept(Object value);
}
