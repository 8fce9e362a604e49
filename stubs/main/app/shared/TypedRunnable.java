// Stand-in for a merged Runnable of Play services' measurement (not served); kind 23 retries a service connection,
// which fails again here (Play services is not on this machine), so it counts one more failed attempt.
package app.shared;

import app.analytics.ServiceConnectionCallback;
import app.analytics.TaskRunnable;

public final class TypedRunnable implements Runnable {
  public final Object target;
  public final int kind;

  public TypedRunnable(Object target, int kind) {
    this.target = target;
    this.kind = kind;
  }

  @Override
  public void run() {
    ((ServiceConnectionCallback) ((TaskRunnable) target).payload).connector.handleConnectionFailed();
  }
}
