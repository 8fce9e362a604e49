package schema;

/** The factories of the XR configuration and of the frames sent to the native camera pipeline. */
public final class Schemas {
  public static final StructType<ConfigBuilder, ArrayType> rootType =
      new StructType<>(0, 5, ConfigBuilder::new, ArrayType::new);
  public static final StructType<StructBuilderBase, StructReaderBase> cameraConfigType =
      StructType.plain(1, 1);
  public static final StructType<StructBuilderBase, StructReaderBase> worldConfigType =
      StructType.plain(1, 0);
  public static final StructType<ImageSize, StructReaderBase> imageSizeType =
      new StructType<>(1, 0, ImageSize::new, StructReaderBase::new);
  public static final StructType<SetType, StructReaderBase> framePayload =
      new StructType<>(0, 6, SetType::new, StructReaderBase::new);

  private Schemas() {}
}
