// Stand-in for PictureSelector's PictureMimeType (com.luck.picture.lib.config), a library the registry does not serve: see README.
package com.luck.picture.lib.config;

/** Media-type helpers of the picker. */
public final class PictureMimeType {
    private PictureMimeType() {
    }

    /** The chooseMode of a gallery that lists images and videos. */
    public static int ofAll() {
        return 0;
    }

    /** The chooseMode of a gallery that lists images only. */
    public static int ofImage() {
        return 1;
    }

    /** Whether the path is a content:// URI rather than a file path. */
    public static boolean isContent(String path) {
        return path != null && path.startsWith("content://");
    }
}
