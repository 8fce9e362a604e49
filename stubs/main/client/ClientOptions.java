// Stand-in for an unidentified library base class, under the name the build gave it: its six-argument constructor.
package client;

public abstract class ClientOptions {
  protected ClientOptions(Object first, Object second, int flags, Object third, Object fourth, Object fifth) {}
}
