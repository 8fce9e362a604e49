// Stand-in for the webview plugin's reply to a removed reference as the app's shrunk build names it (no served artifact has this name).
package replies;

public class RemovalReply {
  public final int kind;
  public final Object identifier;
  public Object reply;

  public RemovalReply(int kind, Object identifier) {
    this.kind = kind;
    this.identifier = identifier;
  }
}
