/*
 * Mutable sample whose fields are overwritten when WindowedPercentile reuses it.
 */
package app.shared;

public final class WeightedSample {
  public int sequence;
  public int weight;
  public float value;
}
