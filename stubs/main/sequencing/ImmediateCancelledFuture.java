// Stand-in for Guava's ImmediateFuture.ImmediateCancelledFuture (package-private in Guava): a future cancelled at once.
package sequencing;

import com.google.common.util.concurrent.AbstractFuture;

public final class ImmediateCancelledFuture extends AbstractFuture<Object> {
  public static final ImmediateCancelledFuture INSTANCE = new ImmediateCancelledFuture();

  public ImmediateCancelledFuture() {
    cancel(false);
  }
}
