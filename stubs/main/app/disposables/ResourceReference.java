// Stand-in for RxJava's SequentialDisposable as the app's shrunk build names it: the current resource.
package app.disposables;

import java.util.concurrent.atomic.AtomicReference;

public final class ResourceReference extends AtomicReference<Object> {
  public ResourceReference(int kind) {}
}
