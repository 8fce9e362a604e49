// Stand-in for media3's TrackOutput, under the name the build gave it: one track of extracted samples.
package extract;

public interface TrackSink {
}
