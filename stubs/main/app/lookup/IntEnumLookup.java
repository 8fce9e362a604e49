// Stand-in for a Play services value of the listener-unregister call, as the app's shrunk build names it.
package app.lookup;

public final class IntEnumLookup {}
