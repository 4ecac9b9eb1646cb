/*
 * Shared Glide request options that center-crop artwork and keep only the fetched source data in
 * the disk cache.
 */
package app.player

import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.engine.DiskCacheStrategy

object ArtworkOptions {
    val ARTWORK_OPTIONS = RequestOptions()
        .centerCrop()
        .diskCacheStrategy(DiskCacheStrategy.DATA)
}
