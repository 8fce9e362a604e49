// Stand-in for ARCore (com.google.ar.core, a device service not served as a package): the images a session looks for. An image
// whose pixels are all alike has no detail to track and is refused.
package com.google.ar.core;

import android.graphics.Bitmap;
import com.google.ar.core.exceptions.ImageInsufficientQualityException;
import java.util.ArrayList;
import java.util.List;

public class AugmentedImageDatabase {
  private final List<String> names = new ArrayList<>();

  public AugmentedImageDatabase(Session session) {}

  /** Adds the image and returns its index. */
  public int addImage(String name, Bitmap image, float widthInMeters)
      throws ImageInsufficientQualityException {
    int[] pixels = new int[image.getWidth() * image.getHeight()];
    image.getPixels(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
    boolean detailed = false;
    for (int pixel : pixels) {
      detailed |= pixel != pixels[0];
    }
    if (!detailed) {
      throw new ImageInsufficientQualityException(name + " has no detail to track.");
    }
    names.add(name);
    return names.size() - 1;
  }
}
