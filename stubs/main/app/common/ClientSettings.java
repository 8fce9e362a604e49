// Stand-in for Play services' ClientSettings, as the app's shrunk build names it (none of its members is read here).
package app.common;

public final class ClientSettings {}
