// Stand-in for Play services' direct executor (not rebuilt): runs each task on the calling thread.
package location;

import java.util.concurrent.Executor;

public enum DirectExecutor implements Executor {
  INSTANCE;

  @Override
  public void execute(Runnable command) {
    command.run();
  }
}
