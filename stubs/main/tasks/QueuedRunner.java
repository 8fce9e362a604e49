// Stand-in for a library's queue of tasks as the app's shrunk build names it (no served artifact has this name): the pending tasks and the one running.
package tasks;

import java.util.ArrayList;
import java.util.List;

public class QueuedRunner {
  public final List<Object> pending = new ArrayList<>();
  public Object active;
}
