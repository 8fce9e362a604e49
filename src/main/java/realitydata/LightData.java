/*
 * A struct builder for a light estimate that adds no accessors; its one constructor passes
 * everything to StructBuilderBase.
 */
package realitydata;

import org.capnproto.SegmentBuilder;
import schema.StructBuilderBase;

/** A light estimate: pixel intensity (float 0). */
public final class LightData extends StructBuilderBase {

  public LightData(SegmentBuilder segment, int data, int pointers, int dataSize,
      short pointerCount) {
    super(segment, data, pointers, dataSize, pointerCount);
  }
}
