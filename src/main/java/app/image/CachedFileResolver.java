/*
 * Resolves a remote image URL to a local file path by downloading it through Glide for the picture
 * selector's cache engine, using one lazily created shared instance.
 */
package app.image;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.CacheResourcesEngine;

import java.io.File;

public final class CachedFileResolver implements CacheResourcesEngine {
    public static CachedFileResolver instance;

    public static CachedFileResolver getInstance() {
        if (instance == null) {
            synchronized (CachedFileResolver.class) {
                if (instance == null) {
                    instance = new CachedFileResolver();
                }
            }
        }
        return instance;
    }

    @Override
    public final String onCachePath(Context context, String url) {
        File file = null;
        // get() blocks the calling thread until the download ends; any failure is printed and
        // yields an empty path.
        try {
            file = Glide.with(context)
                .downloadOnly()
                .load(url)
                .submit()
                .get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file != null ? file.getAbsolutePath() : "";
    }
}
