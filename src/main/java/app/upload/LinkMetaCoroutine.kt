/*
 * Fetches metadata for a link and loads its preview image with Glide. It then uploads that image
 * to a slot the server hands out and passes the title and upload key to block. Every exit path
 * calls block with the current values. Failures are reported and leave the values null or partly
 * set.
 */
package app.upload

import com.bumptech.glide.Glide

import imageupload.BitmapRequestBody
import imageupload.ImageCompressor

import tw.welvivel.miin.upload.UploadService

import java.net.URL

internal class LinkMetaCoroutine(
    private val url: String, private val service: UploadService, private val block: (String?, String?) -> Unit
) {
    suspend operator fun invoke() {
        var title: String? = null
        var key: String? = null
        try {
            // A blank URL skips all network work and passes two nulls.
            if (url.isBlank()) return block(title, key)
            val meta = co.LinkMetaFetcher().fetch(URL(url))
            title = meta.title
            // submit().get() blocks the current thread until Glide delivers the bitmap.
            val bitmap = Glide.with(service).asBitmap().load(meta.imageUrl).submit().get()
            if (meta.imageUrl.isBlank()) return block(title, key)

            val asset = UploadService.getApiService(service).requestPreviewImageUpload(
                UploadService.getUserProfile(service).getAuthToken() ?: throw Exception(),
                UploadPreviewUrlRequestBodyDto(listOf(UploadProvider.GCS))
            ).asset
            // The key is set before the upload, so a failed upload still passes this key to block.
            key = asset.uploadKey
            val fields = asset.requiredHeaders.associate { it.key to it.value }

            if (service.applicationContext.contentResolver == null) throw Exception()
            UploadService.getApiService(service).uploadFile(fields, asset.uploadUrl, BitmapRequestBody(ImageCompressor(bitmap)))
        } catch (t: Exception) {
            service.errorReporter.onError(t)
            t.printStackTrace()
        }
        block(title, key)
    }
}
