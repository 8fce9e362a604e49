// Stand-in for Play services' Api.Client, known only by its shrunk name: the lowest Play services version it needs (a).
package com.google.android.gms.common.api;

public interface c_2 {
  int a();
}
