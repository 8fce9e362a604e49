/*
 * Comparator whose ordering kind picks: most cases cast both arguments to one model type and
 * compare a single field, cases 6, 7, 16 and 20 chain several keys, and cases 15 to 18 compare
 * lists of track candidates by a representative element. Arguments of the wrong type for the
 * chosen kind fail with ClassCastException, and any kind outside 0 to 21 falls through to a name
 * comparison of model nodes.
 */
package app.shared;

import app.model.NamedNode;
import app.model.ModelNode;

import app.ordering.ChainedComparison;
import app.ordering.ComparisonStart;
import com.google.common.collect.Ordering;

import java.io.File;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** One comparator class serving several orderings; {@code kind} selects which one applies. */
public final class KeyComparator implements Comparator {
  public final int kind;

  public KeyComparator(int kind) {
    this.kind = kind;
  }

  @Override
  public final int compare(Object first, Object second) {
    switch (this.kind) {
      case 0:
        {
          // Ascending sequence, which is insertion order in WindowedPercentile.
          WeightedSample left = (WeightedSample) first;
          WeightedSample right = (WeightedSample) second;
          return left.sequence - right.sequence;
        }
      case 1:
        {
          WeightedSample left = (WeightedSample) first;
          WeightedSample right = (WeightedSample) second;
          // Ascending value; Float.compare places NaN after every other value.
          return Float.compare(left.value, right.value);
        }
      case 2:
        {
          app.feed.FeedEntry left = (app.feed.FeedEntry) first;
          app.feed.FeedEntry right = (app.feed.FeedEntry) second;
          return left.key.compareTo(right.key);
        }
      case 3:
        {
          File file = (File) first;
          // The arguments are swapped, so names sort in descending order.
          return ((File) second).getName().compareTo(file.getName());
        }
      case 4:
        {
          File file = (File) first;
          File other = (File) second;
          String name = file.getName();
          // Only the first prefixLength characters count, and each name must be at least that long
          // or substring throws.
          int length = app.reports.ReportFiles.prefixLength;
          return name.substring(0, length).compareTo(other.getName().substring(0, length));
        }
      case 5:
        {
          app.ranking.RankedItem left = (app.ranking.RankedItem) first;
          // The arguments are swapped, so higher priority sorts first.
          return Integer.compare(((app.ranking.RankedItem) second).priority, left.priority);
        }
      case 6:
        {
          app.items.ListItem left = (app.items.ListItem) first;
          app.items.ListItem right = (app.items.ListItem) second;
          // Pinned items come first; items with the same pinned state are ordered by ascending
          // getOrder().
          return left.isPinned() && !right.isPinned()
              ? -1
              : right.isPinned() && !left.isPinned()
                  ? 1
                  : Integer.compare(left.getInfo().getOrder(), right.getInfo().getOrder());
        }
      case 7:
        {
          app.entries.SortableEntry left = (app.entries.SortableEntry) first;
          app.entries.SortableEntry right = (app.entries.SortableEntry) second;
          // Rank comes first, and label breaks ties.
          int compare = Integer.compare(left.rank, right.rank);
          return compare == 0 ? left.label.compareTo(right.label) : compare;
        }
      case 8:
        {
          app.timeline.TimedSegment left = (app.timeline.TimedSegment) first;
          app.timeline.TimedSegment right = (app.timeline.TimedSegment) second;
          return Integer.compare(left.range.start, right.range.start);
        }
      case 9:
        {
          app.timeline.TimedEvent left = (app.timeline.TimedEvent) first;
          app.timeline.TimedEvent right = (app.timeline.TimedEvent) second;
          return Long.compare(left.timestamp, right.timestamp);
        }
      case 10:
        {
          // Shorter arrays sort first; arrays of equal length compare signed bytes in order, so
          // {1, -1} against {1, 2} gives -1 - 2 = -3.
          byte[] left = (byte[]) first;
          byte[] right = (byte[]) second;
          if (left.length == right.length) {
            for (int index = 0; index < left.length; index++) {
              byte b = left[index];
              byte b1 = right[index];
              if (b != b1) {
                return b - b1;
              }
            }
            return 0;
          }
          return left.length - right.length;
        }
      case 11:
        {
          app.named.NamedEntry left = (app.named.NamedEntry) first;
          app.named.NamedEntry right = (app.named.NamedEntry) second;
          return left.name.compareTo(right.name);
        }
      case 12:
        {
          app.ordered.OrderedEntry left = (app.ordered.OrderedEntry) first;
          app.ordered.OrderedEntry right = (app.ordered.OrderedEntry) second;
          return kotlin.comparisons.ComparisonsKt.compareValues(left.descriptor.sortKey, right.descriptor.sortKey);
        }
      case 13:
        {
          app.layout.LayoutItem left = (app.layout.LayoutItem) first;
          // The arguments are swapped, so heavier items sort first.
          return ((app.layout.LayoutItem) second).weight - left.weight;
        }
      case 14:
        {
          Integer left = (Integer) first;
          Integer right = (Integer) second;
          int leftValue = left;
          int result = -1;
          // -1 sorts before every other value: compare(-1, 5) is -1, compare(5, -1) is 1,
          // compare(-1, -1) is 0 and compare(3, 5) is 3 - 5 = -2.
          if (leftValue == -1) {
            if (right.intValue() == -1) {
              result = 0;
            }
          } else {
            result = right.intValue() == -1 ? 1 : left.intValue() - right.intValue();
          }
          return result;
        }
      case 15:
        {
          List left = (List) first;
          List right = (List) second;
          // Each list is ranked by its first candidate, so empty lists throw.
          app.selection.TrackCandidate leftFirst = (app.selection.TrackCandidate) left.get(0);
          app.selection.TrackCandidate rightFirst = (app.selection.TrackCandidate) right.get(0);
          return Integer.compare(leftFirst.rank, rightFirst.rank);
        }
      case 16:
        {
          List left = (List) first;
          List right = (List) second;
          // Compares each list's best candidate by quality (kind 19), then list sizes, then each
          // list's best candidate under kind 20, ordered by kind 20.
          return ComparisonStart.from(
                  app.selection.VideoCandidate.compareQuality(
                      (app.selection.VideoCandidate) Collections.max(left, new KeyComparator(19)),
                      (app.selection.VideoCandidate) Collections.max(right, new KeyComparator(19))))
              .compareInt(left.size(), right.size())
              .compare(
                  (app.selection.VideoCandidate) Collections.max(left, new KeyComparator(20)),
                  (app.selection.VideoCandidate) Collections.max(right, new KeyComparator(20)),
                  new KeyComparator(20))
              .result();
        }
      case 17:
        {
          List left = (List) first;
          List right = (List) second;
          // Each list's maximum is picked by the candidates' natural ordering and then compared.
          return ((app.selection.AudioCandidate) Collections.max(left))
              .compareWith((app.selection.AudioCandidate) Collections.max(right));
        }
      case 18:
        {
          List left = (List) first;
          List right = (List) second;
          // Only the first candidate of each list is compared.
          return ((app.selection.TextCandidate) left.get(0))
              .compareWith((app.selection.TextCandidate) right.get(0));
        }
      case 19:
        return app.selection.VideoCandidate.compareQuality(
            (app.selection.VideoCandidate) first, (app.selection.VideoCandidate) second);
      case 20:
        {
          app.selection.VideoCandidate left = (app.selection.VideoCandidate) first;
          app.selection.VideoCandidate right = (app.selection.VideoCandidate) second;
          Ordering ordering;
          // The format ordering is reversed when the left candidate is outside limits or
          // unsupported; the right candidate's flags are not consulted.
          if (left.withinLimits && left.supported) {
            ordering = app.selection.TrackPicker.formatOrdering;
          } else {
            ordering = app.selection.TrackPicker.formatOrdering.reverse();
          }
          ChainedComparison helper = ChainedComparison.START;
          // getClass() only forces a NullPointerException when parameters is null.
          left.parameters.getClass();
          return helper.compare(left.bitrate, right.bitrate, ordering)
              .compare(left.pixelCount, right.pixelCount, ordering)
              .result();
        }
      case 21:
        {
          File file = (File) first;
          // The arguments are swapped, so the most recently modified file sorts first.
          return Long.compare(((File) second).lastModified(), file.lastModified());
        }
      default:
        {
          // Both arguments must be NamedNode instances, and they are ordered by name.
          ModelNode left = (ModelNode) first;
          ModelNode right = (ModelNode) second;
          return ((NamedNode) left).name.compareTo(((NamedNode) right).name);
        }
    }
  }
}
