// Stand-in for a merged ThreadLocal of the app's shrunk build; kind 19 (Tink's Random) gives each thread its own
// SecureRandom.
package threading;

import java.security.SecureRandom;

public final class ThreadLocalSource extends ThreadLocal<Object> {
  public final int kind;

  public ThreadLocalSource(int kind) {
    this.kind = kind;
  }

  @Override
  protected Object initialValue() {
    SecureRandom random = new SecureRandom();
    random.nextLong();
    return random;
  }
}
