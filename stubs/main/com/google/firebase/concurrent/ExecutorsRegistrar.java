// Stand-in for Firebase's ExecutorsRegistrar (not served): the lazily made background, lite and blocking executors,
// under the names the app's shrunk build gives them.
package com.google.firebase.concurrent;

import app.components.LazyValue;
import java.util.concurrent.Executors;

public final class ExecutorsRegistrar {
  public static final LazyValue a = new LazyValue(() -> Executors.newScheduledThreadPool(4));
  public static final LazyValue b = new LazyValue(() -> Executors.newScheduledThreadPool(1));
  public static final LazyValue c = new LazyValue(() -> Executors.newCachedThreadPool());
}
