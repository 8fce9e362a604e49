/*
 * Factories for the structs exchanged with the scan renderer. Each factory fixes the data words
 * and pointers, and picks the builder class for structs that are built or the reader class for
 * structs that are read. NumberType, the reader of scanStatus, follows its pointer 0 with status.
 */
package schema;

import org.capnproto.StructList;

/** The factories of the messages exchanged with the native scan renderer. */
public final class ScanFactories {
  public static final StructType<MatchType, StructReaderBase> touchEvent =
      new StructType<>(4, 1, MatchType::new, StructReaderBase::new);
  /**
   * Each touch is two data words, room for its four floats.
   */
  public static final StructList.Factory<TouchPoint, StructReaderBase> touchList =
      new StructList.Factory<>(new StructType<>(2, 0, TouchPoint::new, StructReaderBase::new));
  public static final StructType<DisplaySize, StructReaderBase> displaySize =
      new StructType<>(1, 0, DisplaySize::new, StructReaderBase::new);
  /**
   * Four data words and two pointers, which hold the two texts.
   */
  public static final StructType<ScanConfig, StructReaderBase> scanConfig =
      new StructType<>(4, 2, ScanConfig::new, StructReaderBase::new);
  public static final StructType<StructBuilderBase, NumberType> scanStatus =
      new StructType<>(2, 1, StructBuilderBase::new, NumberType::new);
  public static final StructType<StructBuilderBase, StructReaderBase> status = StructType.plain(2, 0);

  private ScanFactories() {}
}
