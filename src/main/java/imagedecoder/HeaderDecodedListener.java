/*
 * Header callback for ImageDecoder: before pixels are decoded it sets the target color space from
 * CompatUtils.getSrgbColorSpace and lets ImageDecoderHelper add its own configuration. When the
 * holder's delegate is an ImageTarget, it then passes the image's width and height, with that
 * target's handle, to the native header callback.
 */
package imagedecoder;

import imaging.ImageDecoderHelper;
import images.ImageTarget;

import app.bridge.DelegateHolder;
import app.platform.CompatUtils;

import android.graphics.ColorSpace;
import android.graphics.ImageDecoder;
import android.util.Size;

import io.flutter.embedding.engine.FlutterJNI;

public final class HeaderDecodedListener implements ImageDecoder.OnHeaderDecodedListener {
  public final DelegateHolder delegate;

  public HeaderDecodedListener(DelegateHolder target) {
    this.delegate = target;
  }

  @Override
  public final void onHeaderDecoded(ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {
    DelegateHolder holder = this.delegate;
    ColorSpace.Named named = ColorSpace.Named.SRGB;
    decoder.setTargetColorSpace(CompatUtils.getSrgbColorSpace());
    ImageDecoderHelper.configureDecoder(decoder);

    // A null delegate skips the native callback, and only the decoder settings are applied.
    ImageTarget imageTarget = (ImageTarget) holder.delegate;
    if (imageTarget != null) {
      Size size = info.getSize();
      int width = size.getWidth();
      int height = size.getHeight();
      FlutterJNI.nativeImageHeaderCallback(imageTarget.handle, width, height);
    }
  }
}
