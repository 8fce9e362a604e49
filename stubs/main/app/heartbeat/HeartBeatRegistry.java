// Stand-in for Firebase's HeartBeatController role (not served), as the app's shrunk build names it.
package app.heartbeat;

public interface HeartBeatRegistry {}
