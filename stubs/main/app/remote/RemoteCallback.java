// Stand-in for a Play services remote callback as the app's shrunk build names it: its owner.
package app.remote;

public final class RemoteCallback {
  public final Object owner;
  public final int kind;

  public RemoteCallback(Object owner, int kind) {
    this.owner = owner;
    this.kind = kind;
  }
}
