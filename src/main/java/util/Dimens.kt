package util

/**
 * This many dp in pixels, by the app context's display density (see AppUtils.dpToPixels).
 */
val Int.dpToPixels: Int
    get() = AppUtils.dpToPixels(this)
