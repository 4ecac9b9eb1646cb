package app.player

import j5.RequestOptions
import t4.DiskCacheStrategy

object ArtworkOptions {
    /**
     * Shared default options applied to every notification artwork request.
     */
    val ARTWORK_OPTIONS = RequestOptions()
        .h()
        .diskCacheStrategy(DiskCacheStrategy.c)
}
