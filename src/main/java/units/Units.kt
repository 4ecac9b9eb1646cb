package units

import util.AppUtils

/** This many dp in pixels, e.g. 2f.dpToPixelsFloat. */
val Float.dpToPixelsFloat: Float
    get() = AppUtils.dpToPixelsFloat(this)
