package config;

import org.capnproto.SegmentBuilder;
import schema.StructBuilderBase;

/** The configuration's plane detection, built (read as PlaneSettings). */
public final class FeatureFlags extends StructBuilderBase {

  public FeatureFlags(SegmentBuilder segment, int data, int pointers, int dataSize,
      short pointerCount) {
    super(segment, data, pointers, dataSize, pointerCount);
  }
}
