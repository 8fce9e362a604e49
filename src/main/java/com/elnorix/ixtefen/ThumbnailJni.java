/*
 * Declares the native thumbnail rendering call that Thumbnail forwards to.
 */
package com.elnorix.ixtefen;

public class ThumbnailJni {
    public static native boolean pointCloudToThumbnail(String pointCloudPathStorage, String thumbnailPath, int imageWidth, int imageHeight, int density, float upAxis);
}
