// Stand-in for an obfuscated class of the app's shrunk build (ARCore's install UI; ARCore is not served): the toast it
// shows.
package com.google.ar.core;

public final class F_2 {
  public Object c;
}
