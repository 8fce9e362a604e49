// Stand-in for Firebase Messaging's direct executor (FCM is not served), as the app's shrunk build names it.
package rpc;

import java.util.concurrent.Executor;

public final class RpcExecutors {
  public static final Executor DIRECT = Runnable::run;

  private RpcExecutors() {}
}
