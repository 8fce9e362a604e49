// Stand-in for media3's SeekMap as the app's shrunk build names it.
package app.extract;

public interface SeekPoints {}
