/*
 * Resolves a named flag value. A non-null argument wins; with no FlagContext.current the default
 * is used; on the main thread the cached value is served, or the default when that is null. On a
 * worker thread the cache of every flag in FlagRegistry.flags is first refreshed from its
 * supplier, then this flag's supplier is asked directly. The static LOCK guards every cached
 * value.
 */
package app.analytics;

import java.util.List;

public final class FlagValue
{
  public static final Object LOCK = new Object();
  public final Object refreshLock;
  public volatile Object cachedValue;
  public final String flagName;
  public final Object defaultValue;
  public final ValueSupplier fallback;

  public FlagValue(String flagName, Object defaultValue, ValueSupplier fallback)
  {
    this.flagName = flagName;
    this.refreshLock = new Object();
    this.cachedValue = null;
    this.defaultValue = defaultValue;
    this.fallback = fallback;
  }

  public final Object get(Object obj)
  {
    // The empty block only waits until any thread holding refreshLock releases it.
    synchronized (this.refreshLock) {}
    if (obj != null) {
      return obj;
    }
    if (FlagContext.current == null)
    {
      return this.defaultValue;
    }
    synchronized (LOCK)
    {
      // On the main thread, the cached value is served without a refresh; a null cache gives the
      // default.
      if (com.bumptech.glide.c_2.isMainThread())
      {
        if (this.cachedValue == null)
          return this.defaultValue;
        return this.cachedValue;
      }
    }
    try
    {
      // Refresh the cached value of every registered flag.
      for (FlagValue flag : (List<FlagValue>) FlagRegistry.flags)
      {
        if (com.bumptech.glide.c_2.isMainThread())
          throw new IllegalStateException("Refreshing flag cache must be done on a worker thread.");
        Object value = null;
        try
        {
          ValueSupplier supplier = flag.fallback;
          if (supplier != null)
            value = supplier.getValue();
        }
        catch (IllegalStateException ignored)
        {
        }
        synchronized (LOCK)
        {
          flag.cachedValue = value;
        }
      }
    }
    catch (SecurityException ignored)
    {
    }
    ValueSupplier supplier = this.fallback;
    if (supplier != null)
    {
      try
      {
        // A fresh supplier value is returned, not the cached one; a null result is returned as
        // null rather than the default.
        return supplier.getValue();
      }
      catch (SecurityException | IllegalStateException ignored)
      {
      }
    }
    return this.defaultValue;
  }
}
