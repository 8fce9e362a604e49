// Stand-in for an obfuscated interface of the app's shrunk build that the merged Dispatcher implements; it asks for
package io.flutter.plugin.editing;

// no member.
public interface a_2 {}
