// Stand-in for a clock interface of the bundled libraries (Crashlytics' CurrentTimeProvider, media3's Clock).
package time;

public interface TimeSource {
  long now();
}
