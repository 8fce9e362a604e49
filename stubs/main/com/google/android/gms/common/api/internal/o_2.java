// Stand-in for an obfuscated interface of the app's shrunk build, two Play services roles merged under one name:
// ListenerHolder.Notifier (tells one listener) and RemoteCall (runs a call on a client, its result going to a task).
package com.google.android.gms.common.api.internal;

public interface o_2 {
  default void k(Object listener) {}

  default void u(Object client, Object taskSource) {}
}
