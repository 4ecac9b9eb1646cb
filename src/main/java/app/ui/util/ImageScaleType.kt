package app.ui.util

/**
 * How an image fits its ImageView; buildTransformations turns each into the Glide transformation.
 */
enum class ImageScaleType {
    CENTER_INSIDE,
    CENTER_CROPPED,
    FIT_CENTER,
    CIRCLE_CROP
}
