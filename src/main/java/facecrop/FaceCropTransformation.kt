/*
 * transform asks findFaceCenter for the midpoint of at most one face. On null it falls back to
 * Glide's centre crop. Otherwise it cuts a window with the output's aspect ratio around that
 * point, clamps the window inside the bitmap and scales it to the output size. The fixed ID feeds
 * the disk cache key, equals and hashCode, so all instances count as one transformation.
 */
package facecrop

import android.graphics.Bitmap
import android.graphics.PointF
import android.media.FaceDetector
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/**
 * Crops the bitmap to the view's size, centred on the first face found; without a face it is a
 * plain centre crop.
 */
class FaceCropTransformation : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val face = findFaceCenter(toTransform) ?: return TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight)
        // Worked example: a 1000x500 source and a 200x200 output give scale max(0.2, 0.4) = 0.4
        // and a 500x500 window; a face at (800, 250) gives left 550, clamped to 500, and top 0.
        val scale = maxOf(outWidth.toFloat() / toTransform.width, outHeight.toFloat() / toTransform.height)
        val cropWidth = (outWidth / scale).toInt().coerceIn(1, toTransform.width)
        val cropHeight = (outHeight / scale).toInt().coerceIn(1, toTransform.height)
        val left = (face.x - cropWidth / 2f).toInt().coerceIn(0, toTransform.width - cropWidth)
        val top = (face.y - cropHeight / 2f).toInt().coerceIn(0, toTransform.height - cropHeight)
        val cropped = Bitmap.createBitmap(toTransform, left, top, cropWidth, cropHeight)
        return Bitmap.createScaledBitmap(cropped, outWidth, outHeight, true)
    }

    private fun findFaceCenter(bitmap: Bitmap): PointF? {
        // FaceDetector needs an RGB_565 bitmap of even width.
        val width = bitmap.width - bitmap.width % 2
        // A 1-pixel-wide bitmap trims to width 0 and, like an empty bitmap, gets the centre crop.
        if (width <= 0 || bitmap.height <= 0) return null
        val source = Bitmap.createBitmap(bitmap, 0, 0, width, bitmap.height).copy(Bitmap.Config.RGB_565, false)
        val faces = arrayOfNulls<FaceDetector.Face>(1)
        // Detects at most one face; its midpoint is already in source coordinates, since the trim
        // only drops the rightmost column.
        val found = FaceDetector(width, bitmap.height, 1).findFaces(source, faces)
        if (found == 0) return null
        return PointF().also { faces[0]!!.getMidPoint(it) }
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID.toByteArray(CHARSET))
    }

    override fun equals(other: Any?): Boolean = other is FaceCropTransformation

    override fun hashCode(): Int = ID.hashCode()

    companion object {
        private const val ID = "facecrop.FaceCropTransformation"
    }
}
