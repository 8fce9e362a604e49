// Stand-in for ARCore (com.google.ar.core, a device service not served as a package): a blank (all zero) image of one
// plane, as a frame of the modelled device's camera shows.
package com.google.ar.core;

import android.media.Image;
import java.nio.ByteBuffer;

/**
 * Always one plane, even for YUV_420_888 where Android gives three, and close does nothing, while
 * Android's closed images throw IllegalStateException.
 */
class BlankImage extends Image {
  private final int format;
  private final int width;
  private final int height;
  private final int bytesPerPixel;
  private final long timestamp;
  private final ByteBuffer pixels;

  BlankImage(int format, int width, int height, int bytesPerPixel, long timestamp) {
    this.format = format;
    this.width = width;
    this.height = height;
    this.bytesPerPixel = bytesPerPixel;
    this.timestamp = timestamp;
    this.pixels = ByteBuffer.allocateDirect(width * height * bytesPerPixel);
  }

  @Override
  public int getFormat() {
    return format;
  }

  @Override
  public int getWidth() {
    return width;
  }

  @Override
  public int getHeight() {
    return height;
  }

  @Override
  public long getTimestamp() {
    return timestamp;
  }

  @Override
  public int getTransform() {
    return 0;
  }

  @Override
  public int getScalingMode() {
    return 0;
  }

  @Override
  public Plane[] getPlanes() {
    return new Plane[] {
      new Plane() {
        @Override
        public int getRowStride() {
          return width * bytesPerPixel;
        }

        @Override
        public int getPixelStride() {
          return bytesPerPixel;
        }

        @Override
        public ByteBuffer getBuffer() {
          return pixels.duplicate();
        }
      }
    };
  }

  @Override
  public void close() {}
}
