// Stand-in for RxJava's io.reactivex.functions.Action.
package reactive;

public interface SimpleAction {
  void run();
}
