// Stand-in for an interface of Play services known only by its shrunk name, that two roles share
// (ListenerHolder.Notifier's k, RemoteCall's u): each implementer overrides its own.
package com.google.android.gms.common.api.internal;

public interface o_2 {
  default void k(Object listener) {
    throw new UnsupportedOperationException();
  }

  default void u(Object client, Object taskSource) {
    throw new UnsupportedOperationException();
  }
}
