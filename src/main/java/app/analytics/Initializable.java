/*
 * Tracks one-time setup: the constructor counts creation on the host, and initialize() runs
 * onInitialize once and then counts it.
 */
package app.analytics;

/**
 * Base class for components that are initialized exactly once.
 */
public abstract class Initializable extends Component
{
  public boolean initialized;

  public Initializable(ComponentHost util)
  {
    super(util);
    host.createdComponents++;
  }

  // 检查是否成功调用initialize()
  public final void requireInitialized()
  {
    if (!this.initialized)
      throw new IllegalStateException("Not initialized");
  }

  public abstract void onInitialize();

  public final void initialize()
  {
    if (this.initialized)
      throw new IllegalStateException("Can't initialize twice");
    // The flag is set only after onInitialize returns, so if it throws, the host count is not
    // raised and initialize can be called again.
    onInitialize();
    host.initializedComponents++;
    this.initialized = true;
  }
}
