// Stand-in for a bundled library's view state holder that the app's merged KeyEnumLookup receives; it reads no member.
package app.ui.wrappers;

public final class ViewData {}
