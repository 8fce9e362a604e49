/*
 * Exercises three pieces in turn. The first test packs a mesh into a MultiArray, reads it back
 * from bytes, Draco-encodes it and walks the little-endian output field by field. The second
 * checks the item types a MultiArray keeps and how it refuses wrong reads, bad input and use after
 * close. The third writes two 2×2 frames with VideoWriter and checks the resulting YUV4MPEG2 file
 * byte by byte.
 */
package com.elnorix.ixtefen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IxteFenNativeTest {

  @Test
  public void meshPackedInAMultiArrayEncodesToDraco() {
    float[] positions = {0, 0, 0, 2, 0, 0, 0, 1, 0};
    int[] indices = {0, 1, 2};
    // Positions go in as item 0 (floats) and indices as item 1 (ints), which is why they are read
    // back with getFloatBuffer(0) and getIntBuffer(1).
    byte[] mesh = new MultiArray().append(positions).append(indices).serialized();

    MultiArray received = new MultiArray(mesh);
    byte[] draco = DracoEncoder.encode(received.getFloatBuffer(0), null, received.getIntBuffer(1));

    ByteBuffer in = ByteBuffer.wrap(draco).order(ByteOrder.LITTLE_ENDIAN);
    assertEquals("DRACO", new String(draco, 0, 5, StandardCharsets.US_ASCII));
    in.position(5);
    // Both counts are 3: the nine floats make three vertices, and there are three indices.
    assertEquals(3, in.getInt());
    assertEquals(3, in.getInt());
    assertEquals(14, in.get());
    assertEquals(0, in.get());
    // The float read here and the one after the 8-byte skip equal 0 and 2, the smallest and
    // largest position values.
    assertEquals(0f, in.getFloat(), 0);
    in.position(in.position() + 8);
    assertEquals(2f, in.getFloat(), 0);
    short[] quantized = new short[9];
    // The short view keeps the little-endian order of in but does not move its position. That is
    // why the next step skips 18 bytes, nine shorts at 2 bytes each.
    in.asShortBuffer().get(quantized);
    // 0 stays 0, the largest value 2 becomes 16383, and 1 becomes 8192, that is 1 × 16383 / 2 =
    // 8191.5 rounded up.
    assertArrayEquals(new short[] {0, 0, 0, 16383, 0, 0, 0, 8192, 0}, quantized);
    in.position(in.position() + 18);
    assertEquals(Arrays.asList(0, 1, 2), Arrays.asList(in.getInt(), in.getInt(), in.getInt()));
  }

  @Test
  public void multiArrayKeepsItemTypesAndRefusesWhatItIsNot() {
    MultiArray array = new MultiArray().append("mesh").append(new byte[] {7});
    MultiArray copy = new MultiArray(array.serialized());

    assertEquals(List.of(MultiArray.DataType.STRING, MultiArray.DataType.UINT8), copy.dataTypes());
    assertEquals("mesh", copy.getString(0));
    // Item 0 is a string, so reading it as floats is refused. Index 2 is past the two items, so
    // the next read is out of bounds.
    assertThrows(IllegalArgumentException.class, () -> copy.getFloatBuffer(0));
    assertThrows(IndexOutOfBoundsException.class, () -> copy.getString(2));
    assertFalse(MultiArray.isMultiArray(new byte[] {1, 2, 3}));
    // A serialization cut to 12 bytes is rejected by the constructor, while a short random array
    // is merely reported as not a MultiArray.
    assertThrows(IllegalArgumentException.class, () -> new MultiArray(Arrays.copyOf(array.serialized(), 12)));
    copy.close();
    // After close(), even count() throws.
    assertThrows(IllegalStateException.class, copy::count);
  }

  @Test
  public void videoWriterWritesTheGivenFramesToAFile() throws Exception {
    File video = File.createTempFile("scan", ".y4m");
    // 2 × 2 pixels at 4 bytes each gives 16 bytes, and each pass of the loop fills all 16 with one
    // shade.
    ByteBuffer frame = ByteBuffer.allocateDirect(2 * 2 * 4);
    long writer = VideoWriter.startFixedFramerate(video.getPath(), 2, 2, 30);
    for (int shade : new int[] {0, 255}) {
      for (int i = 0; i < 16; i++) {
        frame.put(i, (byte) shade);
      }
      assertEquals(true, VideoWriter.encodeFrame(writer, frame, 2, 2));
    }
    // A 4×4 frame sent to a writer opened at 2×2 is refused with false.
    assertFalse(VideoWriter.encodeFrame(writer, frame, 4, 4));
    assertEquals(true, VideoWriter.finish(writer));

    byte[] written = Files.readAllBytes(video.toPath());
    // F30000:1000 is 30 frames per second, and C444 keeps full-resolution chroma, so each plane
    // has one byte per pixel.
    String header = "YUV4MPEG2 W2 H2 F30000:1000 Ip A1:1 C444\n";
    assertEquals(header, new String(written, 0, header.length(), StandardCharsets.US_ASCII));
    // Each frame adds a 6-byte FRAME line plus three planes of 4 pixels, that is 6 + 12 = 18
    // bytes.
    assertEquals(header.length() + 2 * (6 + 12), written.length);
    // The first luma byte of the black frame is 16, the bottom of the limited luma range.
    assertEquals(16, written[header.length() + 6]);
    // This offset skips the first frame (6 + 12) and the second frame's 6-byte line, landing on
    // its first luma byte. A white pixel gives 235, which a signed byte reads as -21, hence the &
    // 0xff.
    assertEquals(235, written[header.length() + 2 * 6 + 12] & 0xff);
  }
}
