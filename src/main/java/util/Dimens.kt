package util

/**
 * This many dp in pixels, by the app context's display density (see AppUtils.dpToPixels).
 */
val Int.dpToPixels: Int
    get() = AppUtils.dpToPixels(this)

/**
 * This many sp in pixels, by the home activity's font scale (see AppUtils.spToPixels).
 */
val Int.spToPixels: Int
    get() = AppUtils.spToPixels(this)
