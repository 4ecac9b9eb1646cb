/*
 * Gives the barcode scanner a decoder that reads only QR codes, whatever hints it is passed. Each
 * frame is decoded first as given and then, if that throws, with inverted luminance, so
 * light-on-dark codes are found too. When both passes fail, the result is null instead of an
 * exception.
 */
package app.utils

import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.InvertedLuminanceSource
import com.google.zxing.LuminanceSource
import com.google.zxing.MultiFormatReader
import com.google.zxing.Reader
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.journeyapps.barcodescanner.Decoder
import com.journeyapps.barcodescanner.DecoderFactory

class QrDecoderFactory : DecoderFactory {
    override fun createDecoder(hintMap: Map<DecodeHintType, *>): Decoder = QrDecoder(QRCodeReader())


    class QrDecoder(private val mQRCodeReader: QRCodeReader) : Decoder(mQRCodeReader) {
        // Replaces the base decode for luminance sources with the two-pass attempt below.
        override fun decode(image: LuminanceSource): Result? {
            val reader: Reader = mQRCodeReader
            val hints = ArrayList<Any>()
            return try {
                // First try with the image as it is
                reader.decode(BinaryBitmap(HybridBinarizer(image)))
            } catch (e: Exception) {
                // Second try with the inverted image
                val invertedImage = BinaryBitmap(HybridBinarizer(InvertedLuminanceSource(image)))
                hints.clear()
                try {
                    if (reader is MultiFormatReader)
                        reader.decodeWithState(invertedImage)
                    else
                        reader.decode(invertedImage)
                } catch (e: Exception) {
                    // A second failure, such as zxing's NotFoundException when no code is in view,
                    // becomes null, meaning no result for this frame.
                    null
                } finally {
                    // reset runs after the second attempt whether it succeeds or throws, so the
                    // next frame starts from a reset reader.
                    reader.reset()
                }
            }
        }

        // Delegates to the base Decoder's bitmap decode and returns its result, null included,
        // unchanged.
        override fun decode(bitmap: BinaryBitmap): Result? {
            super.decode(bitmap)?.let {
                return it
            }
            return null
        }
    }

}
