// Stand-in for Play services' connection failure listener, as the app's shrunk build names it (none is called here).
package app.common;

public interface ConnectionFailureListener {}
