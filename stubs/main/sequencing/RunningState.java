// Stand-in for Guava's ExecutionSequencer.RunningState (package-private in Guava).
package sequencing;

public enum RunningState {
  NOT_RUN,
  CANCELLED,
  STARTED
}
