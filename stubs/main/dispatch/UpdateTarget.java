// Stand-in for an interface of the bundled libraries that a bound function reference updates.
package dispatch;

public interface UpdateTarget {
  void update();
}
