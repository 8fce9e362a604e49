// Stand-in for gRPC's SharedResourceHolder.Resource: creates a shared resource and closes it.
package rpc;

public interface SharedResource {
  Object create();

  void closeExecutor(Object instance);
}
