// Stand-in for Firebase Messaging's component registrar (not served): the messaging instance, which Firebase Messaging
// alone makes.
package com.google.firebase.messaging;

import app.components.ComponentKey;
import app.components.ComponentScope;

public final class FirebaseMessagingRegistrar {
  public static Object a(ComponentKey qualifier, ComponentScope scope) {
    return scope.getQualified(qualifier);
  }
}
