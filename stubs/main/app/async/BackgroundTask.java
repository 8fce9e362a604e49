// Stand-in for androidx's ModernAsyncTask as the app's shrunk build names it: its work, its flags and where its result
// goes.
package app.async;

import java.util.concurrent.atomic.AtomicBoolean;

public class BackgroundTask {
  public interface Work {
    Object execute();
  }

  public final AtomicBoolean invoked = new AtomicBoolean();
  public final AtomicBoolean cancelled = new AtomicBoolean();
  public final Work work;
  public Object result;

  public BackgroundTask(Work work) {
    this.work = work;
  }

  public void postResult(Object result) {
    this.result = result;
  }
}
