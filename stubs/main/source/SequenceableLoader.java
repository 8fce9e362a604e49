// Stand-in for media3's source SequenceableLoader: a loader that loads in steps.
package source;

public interface SequenceableLoader {}
