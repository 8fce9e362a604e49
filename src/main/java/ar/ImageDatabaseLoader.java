/*
 * Builds an ARCore augmented image database off the main thread from a list of image targets. Each
 * target holds raw 3-byte-per-pixel data, a name and a physical width. Each buffer is optionally
 * flipped vertically, packed into opaque ARGB pixels and turned into a Bitmap before being added.
 * When the task finishes without cancellation, the database is set on the owning ArCoreSensor's
 * Config and the session is reconfigured. ArCoreSensor cancels an older task before starting a new
 * one.
 */
package ar;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;

import com.google.ar.core.AugmentedImageDatabase;
import com.google.ar.core.Config;
import com.google.ar.core.Session;
import com.google.ar.core.exceptions.ImageInsufficientQualityException;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import media.ColorTypes;
import media.ResolvedImageType;

import schema.ElementType;
import schema.ExpressionTypes;
import schema.MapType;

import org.capnproto.Data;
import org.capnproto.StructList;
import org.capnproto.Text;

public final class ImageDatabaseLoader extends AsyncTask<MapType, Object, Object> {

    public final Session session;
    public final ArCoreSensor owner;

    public ImageDatabaseLoader(Session session, ArCoreSensor owner) {
        this.session = session;
        this.owner = owner;
    }

    /**
     * Builds an augmented image database from the image targets in the first parameter.
     *
     * @param param
     */
    @Override
    public final Object doInBackground(MapType[] param) {
        AugmentedImageDatabase imageDatabase = new AugmentedImageDatabase(session);
        StructList.Reader<ElementType> imageTargets = param[0].getPointerField(ExpressionTypes.IMAGE_LIST, 0);

        // The loop also stops early once the task is cancelled, returning a partly filled
        // database.
        for (int i = 0; i < imageTargets.size() && !isCancelled(); i++) {

            ElementType element = imageTargets.get(i);
            ResolvedImageType resolvedImage = element.getPointerField(ColorTypes.RESOLVED_IMAGE, 1);

            Data.Reader source = resolvedImage.getPointerField(Data.factory, 0);

            // Reading from a duplicate leaves the shared buffer's position unchanged; the copy
            // starts at the reader's offset and takes its size in bytes.
            ByteBuffer dup = source.buffer.duplicate();
            int byteCount = source.size;
            byte imData[] = new byte[byteCount];
            ((Buffer) dup).position(source.offset);
            dup.get(imData, 0, byteCount);

            int orientation = resolvedImage.getShortField(4);
            // Orientation 2 swaps row r with row height-1-r, each row being 3*width bytes; for
            // height 3 the loop runs twice, swapping rows 0 and 2 and then row 1 with itself.
            if (orientation == 2) {
                // Reverse the row order (vertical flip)
                final int width = resolvedImage.getIntField(0);
                final int height = resolvedImage.getIntField(1);
                final int rgbByteLength = 3 * width;
                for (int i2 = 0; i2 < (height + 1) / 2; i2++) {
                    for (int i3 = 0; i3 < rgbByteLength; i3++) {
                        int top = i2 * rgbByteLength + i3;
                        int bottom = (height - i2 - 1) * rgbByteLength + i3;
                        byte swapped = imData[top];
                        imData[top] = imData[bottom];
                        imData[bottom] = swapped;
                    }
                }
            }

            // Data whose length is not a multiple of 3 yields no pixel array, so no bitmap is made
            // and that target is skipped.
            int[] pixels = imData.length % 3 == 0 ? new int[imData.length / 3] : null;
            if (pixels != null) {
                // Each 3 bytes become one pixel with full alpha; e.g. bytes 0x10, 0x20, 0x30
                // become 0xFF102030.
                for (int i2 = 0, i3 = 0; i2 < imData.length; pixels[i3++] = 0xFF000000 | (imData[i2++] & 0xFF) << 16 | (imData[i2++] & 0xFF) << 8 | (imData[i2++] & 0xFF)) {}
            }

            Bitmap bitmap = pixels != null
                    ? Bitmap.createBitmap(pixels, resolvedImage.getIntField(0), resolvedImage.getIntField(1), Bitmap.Config.ARGB_8888)
                    : null;
            if (bitmap != null) {
                String imageName = element.getPointerField(Text.factory, 0).toString();
                // Physical width of the target, passed to addImage alongside the bitmap.
                float imageWidth = element.getFloatField(0);
                try {
                    // A target rejected for poor quality is logged and skipped, while the
                    // remaining targets are still added.
                    imageDatabase.addImage(imageName, bitmap, imageWidth);
                } catch (ImageInsufficientQualityException e) {
                    Log.w("8thWallJava", "Error: " + imageName + " was of insufficient image quality.", e);
                }
            }
        }

        return imageDatabase;
    }

    /**
     * Installs the finished database unless the task was cancelled.
     *
     * @param myDatabase
     */
    @Override
    public final void onPostExecute(Object myDatabase) {
        AugmentedImageDatabase imageDatabase = (AugmentedImageDatabase) myDatabase;
        // Only a task that was not cancelled installs its database, so a replaced loader cannot
        // overwrite the newer one.
        if (!isCancelled()) {

            ArCoreSensor sensor = owner;
            Config config = sensor.config;
            config.setAugmentedImageDatabase(imageDatabase);
            sensor.session.configure(config);
        }
    }
}
