/*
 * Factories for the configuration's plane-detection and image-target structs. Each pairs the
 * builder class with the reader class used when the struct is read back.
 */
package schema;

import config.FeatureFlags;
import org.capnproto.StructList;

/** The factories of the XR configuration's plane detection and image targets. */
public final class ExpressionTypes {
  /**
   * Built as FeatureFlags and read as PlaneSettings: one data word, no pointers.
   */
  public static final StructType<FeatureFlags, PlaneSettings> PLANE_DETECTION =
      new StructType<>(1, 0, FeatureFlags::new, PlaneSettings::new);
  public static final StructType<StructBuilderBase, MapType> IMAGE_TARGETS =
      new StructType<>(0, 1, StructBuilderBase::new, MapType::new);
  /**
   * Each image is one data word and two pointers, read as ElementType.
   */
  public static final StructList.Factory<StructBuilderBase, ElementType> IMAGE_LIST =
      new StructList.Factory<>(new StructType<>(1, 2, StructBuilderBase::new, ElementType::new));

  private ExpressionTypes() {}
}
