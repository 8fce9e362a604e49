// Stand-in for media3's LoadErrorHandlingPolicy LoadErrorInfo, under the name the build gave it: the failure and the
// number of the attempt that failed.
package app.shared;

public class ObjectHolder {
  public final Object value;
  public final int index;

  public ObjectHolder(Object value, int index) {
    this.value = value;
    this.index = index;
  }
}
