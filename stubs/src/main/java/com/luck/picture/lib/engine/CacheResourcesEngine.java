// Stand-in for PictureSelector's CacheResourcesEngine (com.luck.picture.lib.engine), a library the registry does not serve: see README.
package com.luck.picture.lib.engine;

import android.content.Context;

/** Gives the picker a local file path for a remote image. */
public interface CacheResourcesEngine {
    String onCachePath(Context context, String url);
}
