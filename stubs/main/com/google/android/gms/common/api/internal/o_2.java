// Stand-in for an obfuscated interface of the app's shrunk build (Play services' ListenerHolder.Notifier): tells one
// listener.
package com.google.android.gms.common.api.internal;

public interface o_2 {
  void k(Object listener);
}
