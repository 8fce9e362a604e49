// Stand-in for Guava's SequentialExecutor (package-private there): its queue, the worker's state (1 idle, 2 queuing,
// 3 queued, 4 running), how often a worker ran, and its logger.
package app.sequential;

import java.util.ArrayDeque;
import java.util.logging.Logger;

public final class SerialQueueExecutor {
  public static final Logger logger = Logger.getLogger(SerialQueueExecutor.class.getName());
  public final ArrayDeque<Runnable> queue = new ArrayDeque<>();
  public int state = 1;
  public long runCount;
}
