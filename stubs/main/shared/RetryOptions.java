// Stand-in for media3's LoadErrorHandlingPolicy FallbackOptions, under the name the build gave it: which fallbacks can
// be taken.
package shared;

public interface RetryOptions {
  boolean isAvailable(int type);
}
