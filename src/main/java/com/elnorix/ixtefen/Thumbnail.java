/*
 * Renders a point cloud file to a thumbnail image at the given path in native code; null paths
 * throw first, and the native boolean result is returned.
 */
package com.elnorix.ixtefen;

public class Thumbnail {
    public static boolean pointCloudToThumbnail(String pointCloudPathStorage, String thumbnailPath, int imageWidth, int imageHeight, int density, float upAxis) {
        if (pointCloudPathStorage == null || thumbnailPath == null) {
            throw new IllegalArgumentException("Point cloud path and thumbnail path cannot be null");
        } else {
            return ThumbnailJni.pointCloudToThumbnail(pointCloudPathStorage, thumbnailPath, imageWidth, imageHeight, density, upAxis);
        }
    }
}
