// Stand-in for an obfuscated interface of the app's shrunk build (Play services' ListenerHolder.Notifier): tells one
package com.google.android.gms.common.api.internal;

// listener.
public interface o_2 {
  void k(Object listener);
}
