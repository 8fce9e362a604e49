/*
 * Shared, stateless factories: rotations and positions are both built with the same StructType
 * arguments (2, 0) and read through the plain StructReaderBase.
 */
package geometry;

import org.capnproto.StructList;
import schema.StructReaderBase;
import schema.StructType;

/** The factories of rotations and positions in the app's native messages. */
public final class GeometryTypes {
  public static final StructType<Rotation, StructReaderBase> rotationType =
      new StructType<>(2, 0, Rotation::new, StructReaderBase::new);
  public static final StructType<PaddingType, StructReaderBase> positionType =
      new StructType<>(2, 0, PaddingType::new, StructReaderBase::new);
  /**
   * Lists built here take each element from positionType, so every element has the position
   * layout.
   */
  public static final StructList.Factory<PaddingType, StructReaderBase> positionListType =
      new StructList.Factory<>(positionType);

  private GeometryTypes() {}
}
