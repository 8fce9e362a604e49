// Stand-in for media3's subtitle parser factory as the app's shrunk build names it.
package app.tracks;

public interface TrackWrapperFactory {}
