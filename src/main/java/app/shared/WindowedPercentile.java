/*
 * Weighted median of recent samples: addSample appends a sample and trims the oldest weight, and
 * median walks the samples in value order. The same list is re-sorted by sequence or by value on
 * demand, with sortState recording the current order (-1 before any sort), so alternating calls
 * pay for a sort each time. Up to five evicted samples are kept in pool and reused.
 */
package app.shared;

import java.util.ArrayList;
import java.util.Collections;

/** Keeps a sliding window of weighted samples, capped at a total weight of 2000. */
public final class WindowedPercentile {
  public static final KeyComparator bySequence = new KeyComparator(0);
  public static final KeyComparator byValue = new KeyComparator(1);
  public int nextSequence;
  public final WeightedSample[] pool;
  public int poolSize;
  public int sortState;
  public int totalWeight;
  public final ArrayList samples;

  public WindowedPercentile() {
    this.pool = new WeightedSample[5];
    this.samples = new ArrayList();
    this.sortState = -1;
  }

  public final void addSample(float value, int weight) {
    int state = this.sortState;
    ArrayList list = this.samples;
    if (state != 1) {
      // Eviction needs index 0 to hold the oldest sample.
      Collections.sort(list, bySequence);
      this.sortState = 1;
    }
    int available = this.poolSize;
    WeightedSample[] pool = this.pool;
    WeightedSample sample;
    if (available > 0) {
      sample = pool[this.poolSize = available - 1];
    } else {
      sample = new WeightedSample();
    }
    sample.sequence = nextSequence++;
    sample.weight = weight;
    sample.value = value;
    list.add(sample);
    this.totalWeight += weight;
    // Drop or shrink the oldest samples until the total weight fits the window.
    while (true) {
      int excess = this.totalWeight;
      if (excess <= 2000) {
        return;
      }
      excess -= 2000;
      WeightedSample oldest = (WeightedSample) list.get(0);
      int oldestWeight = oldest.weight;
      if (oldestWeight <= excess) {
        this.totalWeight -= oldestWeight;
        list.remove(0);
        int freeCount = this.poolSize;
        if (freeCount < 5) {
          this.poolSize = freeCount + 1;
          pool[freeCount] = oldest;
        }
      } else {
        // With a total of 2100 after adding, the excess is 100; an oldest weight of 300 shrinks to
        // 200, and the total becomes 2000.
        oldest.weight = oldestWeight - excess;
        this.totalWeight -= excess;
      }
    }
  }

  public final float median() {
    int state = this.sortState;
    ArrayList list = this.samples;
    int i = 0;
    if (state != 0) {
      Collections.sort(list, byValue);
      this.sortState = 0;
    }
    // Returns the first value, in value order, at which the running weight reaches half the total:
    // weights 1 and 3 at values 1 and 5 give a target of 2, reached at 5. An empty list gives NaN.
    float target = 0.5f * this.totalWeight;
    int running = 0;
    for (; i < list.size(); i++) {
      WeightedSample sample = (WeightedSample) list.get(i);
      running += sample.weight;
      if (running >= target) {
        return sample.value;
      }
    }
    if (list.isEmpty()) {
      return Float.NaN;
    }
    return ((WeightedSample) list.get(list.size() - 1)).value;
  }
}
