// Stand-in for androidx.core's Pools.Pool as the app's shrunk build names it.
package pools;

public interface ObjectPool {
  Object acquire();

  boolean release(Object instance);
}
