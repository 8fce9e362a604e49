// Stand-in for Play services' ListenerHolders/ListenerHolder (not rebuilt): a listener, its executor and its key (b).
package listeners;

import com.google.android.gms.common.api.internal.l_2;
import java.util.concurrent.Executor;

public final class ListenerHolders {
  public final Object a;
  public final l_2 b;
  public final Executor c;

  private ListenerHolders(Object listener, Executor executor, String type) {
    a = listener;
    b = new l_2(listener, type);
    c = executor;
  }

  public static ListenerHolders create(Object listener, Executor executor, String type) {
    return new ListenerHolders(listener, executor, type);
  }
}
