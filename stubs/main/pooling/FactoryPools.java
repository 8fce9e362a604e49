// Stand-in for Glide's FactoryPools (Glide is not served): a synchronized pool that makes what it lacks.
package pooling;

import androidx.core.util.Pools;
import factories.PoolFactory;
import java.util.ArrayDeque;

public final class FactoryPools {
  private FactoryPools() {}

  public static Pools.Pool<Object> threadSafe(int size, PoolFactory factory) {
    ArrayDeque<Object> free = new ArrayDeque<>();
    return new Pools.Pool<Object>() {
      @Override
      public synchronized Object acquire() {
        Object instance = free.poll();
        return instance != null ? instance : factory.create();
      }

      @Override
      public synchronized boolean release(Object instance) {
        return free.size() < size && free.add(instance);
      }
    };
  }
}
