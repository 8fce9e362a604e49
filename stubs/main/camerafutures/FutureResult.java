// Stand-in for the value that a CameraX future completes with, as the app's shrunk build names it (not served).
package camerafutures;

public final class FutureResult {}
