// Stand-in for Firebase's HeartBeatConsumer (not served), as the app's shrunk build names it.
package app.heartbeat;

public interface EnumLookupR {}
