// Stand-in for RxJava's io.reactivex.functions.Predicate.
package reactive;

public interface ValueFilter {
  boolean test(Object value);
}
