package realitydata;

import org.capnproto.SegmentBuilder;
import schema.StructBuilderBase;

/**
 * The device: display width and height in pixels (ints 0, 1), manufacturer (text 0), model (text 1)
 * and OS version (text 2).
 */
public final class DeviceInfo extends StructBuilderBase {

  public DeviceInfo(SegmentBuilder segment, int data, int pointers, int dataSize,
      short pointerCount) {
    super(segment, data, pointers, dataSize, pointerCount);
  }
}
