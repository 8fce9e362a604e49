// Stand-in for a bundled library's interface that the app's merged KeyEnumLookup implements; it asks for no member.
package support;

public interface Callback {}
