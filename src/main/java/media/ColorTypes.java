package media;

import schema.StructBuilderBase;
import schema.StructType;

/** The factories of the XR configuration's clip planes and of an image target's pixels. */
public final class ColorTypes {
  public static final StructType<StructBuilderBase, ClipPlanes> CLIP_PLANES =
      new StructType<>(2, 0, StructBuilderBase::new, ClipPlanes::new);
  public static final StructType<StructBuilderBase, ResolvedImageType> RESOLVED_IMAGE =
      new StructType<>(2, 1, StructBuilderBase::new, ResolvedImageType::new);

  private ColorTypes() {}
}
