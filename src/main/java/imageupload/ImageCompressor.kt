/*
 * Loads an image from a file or content uri, a bundled default drawable, or a network URL, then
 * shrinks it for upload. The decoded image is re-encoded, lowering the quality while the result
 * exceeds 2000 KB, decoded back, and scaled to fit 1920 pixels per side. The result replaces the
 * held bitmap, which BitmapRequestBody later writes. Any failure throws instead of keeping the old
 * bitmap.
 */
package imageupload

import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import tw.welvivel.common.MiinContextProvider
import tw.welvivel.common.exceptions.MiinException
import tw.welvivel.miin.R
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

class ImageCompressor(val uri: Uri? = null, val mimeType: String = "image/jpeg", bitmap: Bitmap? = null) {

    private var _bitmap: Bitmap? = bitmap
    val bitmap: Bitmap? get() = _bitmap

    constructor(bitmap: Bitmap) : this(null) {
        _bitmap = bitmap
    }

    @Throws(IOException::class)
    fun processBitmap(contentResolver: ContentResolver): ImageCompressor {
        // A uri starting with neither of these nor "android", including a null uri whose string is
        // "null", is opened as a URL. Malformed or unreachable ones end as the conversion failure.
        val bitmapWithoutCompress = if (uri.toString().startsWith("file://") || uri.toString().startsWith("content://")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                ImageDecoder.createSource(contentResolver, uri!!).let { source ->
                    ImageDecoder.decodeBitmap(source)
                }
            } else {
                MediaStore.Images.Media.getBitmap(contentResolver, uri)
            } ?: throw MiinException("Bitmap conversion fail")
        } else if (uri.toString().startsWith("android")) {
            // Needs the app context to be set before this runs.
            val bitmapConfig = MiinContextProvider.appContext!!
            BitmapFactory.decodeResource(bitmapConfig.resources, R.drawable.bg_channel_default)
                ?: throw MiinException("Bitmap conversion fail")
        } else {
            val bitmap = try {
                val url = URL(uri.toString())
                with(url.openConnection() as HttpURLConnection) {
                    doInput = true
                    connect()
                    BitmapFactory.decodeStream(inputStream)
                }
            } catch (ex: IOException) {
                null
            }
            bitmap ?: throw MiinException("Bitmap conversion fail")
        }

        val mediaType = mimeType.toMediaTypeOrNull()
        // A mime type that cannot be parsed leaves format null, so no bitmap is produced and the
        // compress error below is thrown.
        val format = mediaType?.let {
            if (it.subtype.contains("png")) {
                Bitmap.CompressFormat.PNG
            } else {
                Bitmap.CompressFormat.JPEG
            }
        }

        var compressedBitmap: Bitmap? = null
        if (format != null) {
            // Compress image
            ByteArrayOutputStream().let { os ->
                var compressQuality = 80
                // First try is quality 100. Each retry lowers it by 10, from 80 down to 10, so
                // there are at most eight retries. For PNG, Android ignores quality, so the size
                // stays the same.
                bitmapWithoutCompress.compress(format, 100, os)
                // lower the quality step by step while the output is larger than 2000 KB
                while (os.toByteArray().size / 1024 > 2000 && compressQuality > 0) {
                    os.reset()
                    bitmapWithoutCompress.compress(format, compressQuality, os)
                    compressQuality -= 10
                }
                // Decoding the compressed bytes means the stored bitmap carries any JPEG loss from
                // the chosen quality.
                val bitmap = BitmapFactory.decodeStream(os.toByteArray().inputStream(), null, null)

                // resize image under 1920 * 1920
                if (bitmap != null) {
                    var scale = 0.99
                    var width = bitmap.width.toDouble()
                    var height = bitmap.height.toDouble()

                    // The scale applied is the value after the last decrement. For a 4000 by 3000
                    // bitmap, the loop stops near 0.48 and scales by about 0.47, giving roughly
                    // 1880 by 1410. A bitmap already within bounds is still scaled by 0.99.
                    while (width > 1920 || height > 1920) {
                        width = bitmap.width * scale
                        height = bitmap.height * scale
                        scale -= 0.01
                    }
                    compressedBitmap = Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt(), (bitmap.height * scale).toInt(), true)
                }
            }
        }
        // The held bitmap changes only on success; returning this lets the call chain.
        _bitmap = compressedBitmap ?: throw MiinException("Bitmap compress error")
        return this
    }
}
