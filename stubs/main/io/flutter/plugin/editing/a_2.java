// Stand-in for an obfuscated interface of the app's shrunk build that the merged Dispatcher implements; it asks for
// no member.
package io.flutter.plugin.editing;

public interface a_2 {}
