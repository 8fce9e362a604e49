// Stand-in for a bundled library's options holder that the app's merged KeyEnumLookup is built with; it reads none.
package core;

public final class Options {}
