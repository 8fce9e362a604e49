// Stand-in for media3's SeekMap, under the name the build gave it: where a media file can be sought.
package extract;

public interface SeekIndex {
}
