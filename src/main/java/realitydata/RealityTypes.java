/*
 * Holds one factory for each struct of the camera part of a frame message. Each factory fixes the
 * struct's size as data words then pointers, and names the builder class made for it. Every reader
 * is a plain StructReaderBase. SetType.getResponse uses responseType to reach its pointer 0.
 */
package realitydata;

import org.capnproto.StructList;
import schema.StructBuilderBase;
import schema.StructReaderBase;
import schema.StructType;

/** The factories of the camera part of a frame sent to the native camera pipeline. */
public final class RealityTypes {
  /**
   * No data words and five pointers. SetType.getResponse follows pointer 0 with it, which creates
   * the struct empty when it is not set yet.
   */
  public static final StructType<FrameResponse, StructReaderBase> responseType =
      new StructType<>(0, 5, FrameResponse::new, StructReaderBase::new);
  public static final StructType<CameraFrame, StructReaderBase> cameraFrameType =
      new StructType<>(1, 2, CameraFrame::new, StructReaderBase::new);
  /**
   * A plain struct of three data words and no pointers, so its fields are reached only by slot.
   */
  public static final StructType<StructBuilderBase, StructReaderBase> intrinsicsType = StructType.plain(3, 0);
  public static final StructType<TimestampData, StructReaderBase> timestampType =
      new StructType<>(1, 0, TimestampData::new, StructReaderBase::new);
  public static final StructType<CameraData, StructReaderBase> cameraDataType =
      new StructType<>(1, 8, CameraData::new, StructReaderBase::new);
  public static final StructType<StructBuilderBase, StructReaderBase> depthImageType = StructType.plain(2, 1);
  public static final StructType<PoseData, StructReaderBase> poseType =
      new StructType<>(0, 2, PoseData::new, StructReaderBase::new);
  public static final StructType<LightData, StructReaderBase> lightType =
      new StructType<>(1, 0, LightData::new, StructReaderBase::new);
  /**
   * Each list element is a PlaneEntry of one data word and three pointers. initPointerField with a
   * size creates a list with that many elements.
   */
  public static final StructList.Factory<PlaneEntry, StructReaderBase> planeListType =
      new StructList.Factory<>(new StructType<>(1, 3, PlaneEntry::new, StructReaderBase::new));
  public static final StructList.Factory<PointEntry, StructReaderBase> pointListType =
      new StructList.Factory<>(new StructType<>(1, 1, PointEntry::new, StructReaderBase::new));
  public static final StructList.Factory<AugmentedImageEntry, StructReaderBase> augmentedImageListType =
      new StructList.Factory<>(new StructType<>(1, 3, AugmentedImageEntry::new, StructReaderBase::new));
  public static final StructType<DeviceInfo, StructReaderBase> deviceInfoType =
      new StructType<>(1, 3, DeviceInfo::new, StructReaderBase::new);

  /**
   * Only constants are held here, so no instance is made.
   */
  private RealityTypes() {}
}
