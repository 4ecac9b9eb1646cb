/*
 * Turns text into a QR code Bitmap. ZXing encodes the contents into a bit matrix at the requested
 * size, and each set module is painted onColor while the rest stays transparent.
 */
package app.ui.util

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.journeyapps.barcodescanner.BarcodeEncoder

object QrCodeEncoder {

    fun createQrBitmap(barcodeEncoder: BarcodeEncoder, contents: String, width: Int, height: Int, onColor: Int): Bitmap {
        val matrix = try {
            MultiFormatWriter().encode(contents, BarcodeFormat.QR_CODE, width, height, null)
        } catch (e: WriterException) {
            // WriterException passes through unchanged and any other exception is wrapped in one,
            // so callers catch a single type.
            throw e
        } catch (e: Exception) {
            throw WriterException(e)
        }

        val matrixWidth = matrix.width
        val matrixHeight = matrix.height
        val pixels = IntArray(matrixWidth * matrixHeight)
        for (y in 0 until matrixHeight) {
            // Pixels are stored row by row at index y * matrixWidth + x, matching the stride given
            // to setPixels.
            val offset = y * matrixWidth
            for (x in 0 until matrixWidth) {
                pixels[offset + x] = if (matrix[x, y]) onColor else Color.TRANSPARENT
            }
        }
        // ARGB_8888 keeps the alpha channel needed for the transparent background.
        val bitmap = Bitmap.createBitmap(matrixWidth, matrixHeight, Bitmap.Config.ARGB_8888)
        bitmap.setPixels(pixels, 0, matrixWidth, 0, 0, matrixWidth, matrixHeight)
        return bitmap
    }
}
