/*
 * Provides ImageView helpers for Glide loading, clearing, tinting and a touch highlight. Each
 * loader first gets its transform list from buildTransformations and then starts a Glide request
 * bound to the view. Loading into a view replaces whatever request Glide already had on it.
 * applyTouchHighlight keeps a Boolean in the view's tag, so it vibrates and enlarges only once per
 * entry into the rectangle.
 */
@file:JvmName("ImageViewUtilsKt")

package app.ui.util

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.RectF
import android.net.Uri
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.core.widget.ImageViewCompat
import blur.BlurTransformation
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import facecrop.FaceCropTransformation
import tw.welvivel.miin.R
import util.AppUtils

fun clearImage(view: ImageView) {
    Glide.with(view).clear(view)        // 取消之前的加載 Job
    // Then drops any remaining drawable, leaving the view empty.
    view.setImageDrawable(null)
}

/**
 * When (x, y) falls inside rectF on first entry, this vibrates for 60 ms, animates the scale to
 * 1.8 over 50 ms and sets left and right margins of AppUtils.dpToPixels(10). Later moves inside
 * change nothing. Outside, it clears the tag, snaps the scale back to 1 without animation and
 * zeroes the margins. The layoutParams must be LinearLayout.LayoutParams, or the casts throw.
 */
fun applyTouchHighlight(view: ImageView, rectF: RectF, x: Float, y: Float) {
    // Pivot at bottom center makes the view grow upward from its base; a 40x40 view pivots at (20,
    // 40).
    view.pivotX = (view.width / 2).toFloat()
    view.pivotY = view.height.toFloat()
    if (rectF.contains(x, y)) {
        // A null or non-Boolean tag also passes, so the first entry triggers.
        if (view.tag != true) {
            view.tag = true
            // API 31 adds VibratorManager; older releases use the deprecated Vibrator service.
            if (Build.VERSION.SDK_INT >= 31) {
                val vibratorManager = view.context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
                vibratorManager.defaultVibrator.vibrate(VibrationEffect.createOneShot(60, VibrationEffect.DEFAULT_AMPLITUDE))
            } else {
                @Suppress("DEPRECATION")
                val vibrator = view.context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                @Suppress("DEPRECATION")
                vibrator.vibrate(60)
            }
            ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("scaleX", 1.8f),
                PropertyValuesHolder.ofFloat("scaleY", 1.8f)
            ).apply { duration = 50 }.start()
            (view.layoutParams as LinearLayout.LayoutParams).apply {
                setMargins(AppUtils.dpToPixels(10), 0, AppUtils.dpToPixels(10), 0)
                // Reassigning layoutParams makes the view lay out again with the new margins.
                view.layoutParams = this
            }
        }
    } else {
        if (view.tag == true) view.tag = false
        view.scaleX = 1f
        view.scaleY = 1f
        (view.layoutParams as LinearLayout.LayoutParams).apply {
            setMargins(0, 0, 0, 0)
            view.layoutParams = this
        }
    }
}

/**
 * Order is blur, then either face crop or the scaleType transform, then rounding (only when
 * radius > 0). When cropFace is true, scaleType is ignored.
 */
fun buildTransformations(
    scaleType: ImageScaleType,
    radius: Int,
    blurred: Boolean,
    cropFace: Boolean,
    blurRadius: Int
): List<Transformation<Bitmap>> {
    // For example, blurred true, CENTER_CROPPED and radius 8 yields a blur, then CenterCrop, then
    // RoundedCorners(8).
    val transformations = mutableListOf<Transformation<Bitmap>>()
    if (blurred) {
        transformations.add(BlurTransformation(blurRadius, 3))
    }
    when {
        cropFace -> transformations.add(FaceCropTransformation())
        else -> {
            when (scaleType) {
                ImageScaleType.CENTER_INSIDE -> transformations.add(CenterInside())
                ImageScaleType.CENTER_CROPPED -> transformations.add(CenterCrop())
                ImageScaleType.FIT_CENTER -> transformations.add(FitCenter())
                ImageScaleType.CIRCLE_CROP -> transformations.add(CircleCrop())
            }
        }
    }
    // A radius of 0 or less adds no rounding.
    if (radius > 0) {
        transformations.add(RoundedCorners(radius))
    }
    // Returns a read-only copy of the built list.
    return transformations.toList()
}

/**
 * Loads url fit-centered, with the avatar placeholder shown both while loading and on failure.
 */
fun loadUrlImage(
    view: ImageView,
    url: String
) {
    view.loadUrlWithPlaceholders(
        url,
        R.drawable.ic_placeholder_avatar,
        R.drawable.ic_placeholder_avatar,
        ImageScaleType.FIT_CENTER
    )
}

/**
 * Loads a drawable resource with the shared transforms. Face crop is always off, and blur, when
 * asked for, uses radius 16.
 */
fun ImageView.loadResourceImage(
    resId: Int,
    scaleType: ImageScaleType = ImageScaleType.FIT_CENTER,
    radius: Int = 0,
    blurred: Boolean = false
) {
    val transformations = buildTransformations(scaleType, radius, blurred, cropFace = false, blurRadius = 16)
    Glide.with(this)
        .asDrawable()
        .load(resId)
        .apply(RequestOptions().transform(*transformations.toTypedArray()))
        .into(this)
}

/**
 * Loads a Uri with no rounding; unlike the url loaders, the caller picks the blur radius.
 */
fun loadUriImage(
    view: ImageView,
    uri: Uri,
    scaleType: ImageScaleType = ImageScaleType.FIT_CENTER,
    blurred: Boolean = false,
    blurRadius: Int = 16,
    placeholder: Int = R.drawable.ic_placeholder_image,
    error: Int = R.drawable.ic_placeholder_image
) {
    val transformations = buildTransformations(scaleType, 0, blurred, cropFace = false, blurRadius)
    Glide.with(view)
        .load(uri)
        .apply(RequestOptions().transform(*transformations.toTypedArray()))
        .placeholder(placeholder)
        .error(error)
        .into(view)
}

/**
 * Main url loader: placeholder shows until the load ends and error replaces it on failure.
 * cropFace true overrides scaleType, and blur uses radius 16.
 */
fun ImageView.loadUrlWithPlaceholders(
    url: String,
    placeholder: Int = R.drawable.ic_placeholder_image,
    error: Int = R.drawable.ic_placeholder_image,
    scaleType: ImageScaleType = ImageScaleType.FIT_CENTER,
    radius: Int = 0,
    blurred: Boolean = false,
    cropFace: Boolean = false
) {
    val transformations = buildTransformations(scaleType, radius, blurred, cropFace, blurRadius = 16)
    Glide.with(this)
        .load(url)
        .apply(RequestOptions().transform(*transformations.toTypedArray()))
        .placeholder(placeholder)
        .error(error)
        .into(this)
}

/**
 * 例：view.setTintColor(null)
 */
fun ImageView.setTintColor(@ColorRes color: Int?) {
    // Null removes any tint. Otherwise the color resource is resolved with the view's context and
    // used for every state.
    if (color == null) {
        ImageViewCompat.setImageTintList(this, null)
    } else {
        ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(context.getColor(color)))
    }
}
