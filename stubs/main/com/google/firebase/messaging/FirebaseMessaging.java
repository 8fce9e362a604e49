// Stand-in for Firebase Messaging (a push service) as the app's shrunk build names its members: the instance (c), its
// auto-init setting (e) and the setter (i).
package com.google.firebase.messaging;

public final class FirebaseMessaging {
  private static final FirebaseMessaging instance = new FirebaseMessaging();
  public final AutoInit e = new AutoInit();

  public static FirebaseMessaging c() {
    return instance;
  }

  public void i(boolean enabled) {
    e.enabled = enabled;
  }

  public static final class AutoInit {
    public boolean enabled = true;

    public boolean b() {
      return enabled;
    }
  }
}
