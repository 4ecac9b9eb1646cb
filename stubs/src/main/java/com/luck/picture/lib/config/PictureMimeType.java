// Stand-in for PictureSelector's PictureMimeType (com.luck.picture.lib.config), a library the registry does not serve: see README.
package com.luck.picture.lib.config;

/** Media-type helpers of the picker. */
public final class PictureMimeType {
    private PictureMimeType() {
    }

    /** Whether the path is a content:// URI rather than a file path. */
    public static boolean isContent(String path) {
        return path != null && path.startsWith("content://");
    }
}
