/*
 * Decoder whose mode is fixed at construction; only mode 0 has the BitmapFactory fallback, and
 * every other mode uses the base decode only.
 */
package imagedecoder;

import images.ImageTarget;

import decoding.DecodeOptions;

import bitmaps.BitmapTransforms;

import app.bridge.DelegateHolder;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.nio.Buffer;
import java.nio.ByteBuffer;

// Decodes through the base class. In mode 0, when that yields no bitmap, the bytes are decoded
// with BitmapFactory and rotated as requested. The result is passed through BitmapTransforms.
public final class FallbackBitmapDecoder extends DelegateHolder {
  public final int mode;

  public FallbackBitmapDecoder(ImageTarget target, int mode) {
    super(target);
    this.mode = mode;
  }

  @Override
  public final Bitmap decodeImage(ByteBuffer byteBuffer, DecodeOptions options) {
    switch (this.mode) {
      case 0: {
        Bitmap bitmap = super.decodeImage(byteBuffer, options);
        if (bitmap == null) {
          // remaining() is read before get advances the position to the limit. rewind then sets
          // the position to 0, not to where it started: a buffer at position 8 ends at 0.
          int remaining = byteBuffer.remaining();
          byte[] bytes = new byte[remaining];
          byteBuffer.get(bytes);
          ((Buffer) byteBuffer).rewind();
          BitmapFactory.Options factoryOptions = new BitmapFactory.Options();
          // Asks for 32-bit ARGB pixels, whatever the image's own format.
          factoryOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
          Bitmap decoded = BitmapFactory.decodeByteArray(bytes, 0, remaining, factoryOptions);
          // Rotation is applied only when decoding succeeded and the angle is nonzero; for example
          // 90 turns a 400x300 bitmap into 300x400.
          if (decoded != null && options.rotation != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(options.rotation);
            Bitmap rotated = Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(),
                matrix, true);
            decoded.recycle();
            bitmap = BitmapTransforms.apply(rotated, options.targetSize);
          } else {
            bitmap = BitmapTransforms.apply(decoded, options.targetSize);
          }
        }
        return bitmap;
      }
      default:
        return BitmapTransforms.apply(super.decodeImage(byteBuffer, options), options.targetSize);
    }
  }
}
