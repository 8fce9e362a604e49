// Stand-in for Firebase In-App Messaging's campaign content (its internal protocol classes, which no package
// serves under these names): whether a campaign shows on foreground, and the events that trigger it.
package app.triggers;

import java.util.List;

public interface EventContext {
  boolean triggersOnForeground();

  List<Trigger> triggers();

  interface Trigger {
    Object type();

    Event event();
  }

  interface Event {
    String name();
  }
}
