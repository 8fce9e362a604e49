// Stand-in for androidx.sqlite's open-helper configuration as the app's shrunk build names it.
package app.codec;

public interface ToggleController {}
