// Stand-in for Play services' connection callbacks, as the app's shrunk build names them (none is called here).
package app.common;

public interface ConnectionListener {}
