package schema;

import org.capnproto.SegmentBuilder;

/**
 * The XR configuration, built (read as ArrayType): plane detection (pointer 0), clip planes (1),
 * world (2), camera (3) and image targets (4).
 */
public final class ConfigBuilder extends StructBuilderBase {

  public ConfigBuilder(SegmentBuilder segment, int data, int pointers, int dataSize,
      short pointerCount) {
    super(segment, data, pointers, dataSize, pointerCount);
  }

  public ArrayType asReader() {
    return Schemas.rootType.asReader(this);
  }

  public StructBuilderBase getWorldConfig() {
    return getPointerField(Schemas.worldConfigType, 2);
  }

  public StructBuilderBase getCameraConfig() {
    return getPointerField(Schemas.cameraConfigType, 3);
  }
}
