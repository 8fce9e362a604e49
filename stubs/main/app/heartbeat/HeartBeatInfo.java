// Stand-in for Firebase's HeartBeatInfo (not served).
package app.heartbeat;

public interface HeartBeatInfo {}
