// Stand-in for the custom tabs Flutter plugin's session holder: one warmed-up session.
package session;

import customtabs.CustomTabsSession;

public final class SessionEntry {
  public final CustomTabsSession session;

  public SessionEntry(CustomTabsSession session) {
    this.session = session;
  }
}
