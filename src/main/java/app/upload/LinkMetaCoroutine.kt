package app.upload

import com.bumptech.glide.Glide

import app.utils.AuthTokenProvider

import imageupload.BitmapRequestBody
import imageupload.ImageCompressor

import tw.welvivel.miin.upload.UploadService

import java.net.URL

/**
 * Finds a link's title and preview image and uploads the image. block gets the title and key, or
 * null where not found.
 */
internal class LinkMetaCoroutine(
    private val url: String, private val service: UploadService, private val block: (String?, String?) -> Unit
) {
    suspend operator fun invoke() {
        var title: String? = null
        var key: String? = null
        try {
            // A blank URL skips the fetch and passes two nulls.
            if (url.isBlank()) return block(title, key)
            val meta = co.LinkMetaFetcher().fetch(URL(url))
            title = meta.title
            val bitmap = Glide.with(service).asBitmap().load(meta.imageUrl).submit().get()
            if (meta.imageUrl.isBlank()) return block(title, key)

            val asset = service.uploadApi.requestLinkImageUpload(
                AuthTokenProvider.getAuthToken(service.userProfile) ?: throw Exception(),
                UploadPreviewUrlRequestBodyDto(listOf(ChannelItem.GCS))
            ).asset
            key = asset.key
            val fields = asset.fields.associate { it.name to it.value }

            if (service.applicationContext.contentResolver == null) throw Exception()
            service.uploadApi.upload(fields, asset.url, BitmapRequestBody(ImageCompressor(bitmap)))
        } catch (t: Exception) {
            service.crashReporter.recordException(t)
            t.printStackTrace()
        }
        block(title, key)
    }
}
