// Stand-in for an interface of a bundled library that the app's merged Dispatcher implements; it asks for no member.
package widget;

public interface ViewListener {}
