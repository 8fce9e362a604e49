// Stand-in for Firebase Messaging's topic operation (internal, served under no such name): "S" subscribes,
// "U" unsubscribes.
package app.support;

public final class TopicRequest {
  public final String operation;
  public final String topic;

  public TopicRequest(String operation, String topic) {
    this.operation = operation;
    this.topic = topic;
  }
}
