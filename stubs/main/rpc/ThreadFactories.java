// Stand-in for gRPC's GrpcUtil thread factory: daemon threads named by a format with a counter (guava's builder).
package rpc;

import com.google.common.util.concurrent.ThreadFactoryBuilder;
import java.util.concurrent.ThreadFactory;

public final class ThreadFactories {
  public static ThreadFactory named(String nameFormat) {
    return new ThreadFactoryBuilder().setDaemon(true).setNameFormat(nameFormat).build();
  }
}
