// Stand-in for media3's HLS playlist parser type as the app's shrunk build names it.
package app.shared;

public interface ResponseParser {}
