// Stand-in for a Play services remote call handler as the app's shrunk build names it.
package app.remote;

public interface RemoteHandler {}
