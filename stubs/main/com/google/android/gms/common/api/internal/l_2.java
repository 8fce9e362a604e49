// Stand-in for Play services' ListenerHolder.ListenerKey, known only by its shrunk name.
package com.google.android.gms.common.api.internal;

public final class l_2 {
  public final Object listener;
  public final String type;

  public l_2(Object listener, String type) {
    this.listener = listener;
    this.type = type;
  }
}
