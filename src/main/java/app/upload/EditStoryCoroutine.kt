/*
 * Updates an existing story by uploading whatever media lacks a server key and then sending one
 * update request. It fetches an auth token and gets preview data from the first non-blank text. It
 * uploads a cover for each resource without an image key, grabbing a video frame when there is no
 * picture. It then compresses and uploads each new video while advancing the service's progress.
 * Finally it posts the collected cover and video keys with the text, and logs an analytics event.
 * One MediaMetadataRetriever is shared by the cover loop and released at the end.
 */
package app.upload

import android.media.MediaMetadataRetriever
import android.net.Uri

import app.model2.TextSpanDto
import app.model2.ResourceModel
import app.model2.ResourceAnchor
import app.model2.SpanType

import app.analytics.getClient
import app.analytics.trackEvent

import imageupload.BitmapRequestBody
import imageupload.ImageCompressor

import tw.welvivel.miin.upload.UploadService

internal class EditStoryCoroutine(
    private val service: UploadService, private val title: List<TextSpanDto>, private val content: List<TextSpanDto>,
    private val resources: List<ResourceModel>, private val storyGid: Long
) {
    suspend operator fun invoke() {
        // The finally block at the end releases this retriever whether the edit succeeds or
        // throws.
        val mmRetriever = MediaMetadataRetriever()
        try {
        // A missing token aborts the whole edit before any upload starts.
        val authToken = UploadService.getUserProfile(service).getAuthToken() ?: throw Exception()

        val coverKeys = mutableListOf<ResourceAnchor>()
        val videoKeys = mutableListOf<ResourceAnchor>()

        var previewTitle: String? = null
        var previewKey: String? = null

        // Preview text is the first non-blank title span, else the first non-blank content span,
        // else an empty string.
        val previewContent = title.firstOrNull { !it.text.isNullOrBlank() }?.text
            ?: content.firstOrNull { !it.text.isNullOrBlank() }?.text ?: ""
        // Whatever this callback stores becomes the previewTitle and previewImageKey values sent
        // to updateStory.
        UploadService.uploadPost(service, previewContent) { title: String?, key: String? ->
            previewTitle = title
            previewKey = key
        }

        // Keys already on the server are collected first, so keys for newly uploaded media are
        // appended after all existing ones rather than in resource order.
        resources.forEach {
            if (it.anchor.isNotEmpty()) coverKeys += ResourceAnchor(it.anchor)
            if (it.videoAnchor.isNotEmpty()) videoKeys += ResourceAnchor(it.videoAnchor)
        }

        val newImages = resources.filter { it.anchor.isEmpty() }
        if (newImages.isNotEmpty()) {
            val urls = UploadService.getApiService(service).requestCoverUpload(
                authToken, UploadUrlRequestBody(listOf(UploadProvider.GCS), "image/jpeg", resources.size)
            )
            // Upload slots are used in order, one per resource that has no image key yet
            var index = 0
            resources.forEach {
                if (it.anchor.isEmpty()) {
                    // With resources A (keyed), B and C (unkeyed), B takes slot 0 and C takes slot
                    // 1.
                    coverKeys += ResourceAnchor(urls.assets[index].uploadKey)
                    val fields = urls.assets[index].requiredHeaders.associate { field -> field.key to field.value }
                    val uploadUrl = urls.assets[index].uploadUrl
                    val body = if (Uri.EMPTY == it.uri) {
                        // No picture given: take a video frame near the one second mark as cover
                        mmRetriever.setDataSource(service.applicationContext, it.videoUri)
                        // The time is in microseconds, and OPTION_CLOSEST_SYNC returns the nearest
                        // sync frame, which may not fall exactly at one second.
                        val frame = mmRetriever.getFrameAtTime(1000000L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
                        BitmapRequestBody(ImageCompressor(bitmap = frame))
                    } else {
                        val contentResolver = service.applicationContext.contentResolver ?: throw Exception()
                        val compressor = ImageCompressor(it.uri)
                        compressor.processBitmap(contentResolver)
                        BitmapRequestBody(compressor)
                    }
                    // Each file goes to its slot's upload URL with the headers the server required
                    // for that slot.
                    UploadService.getApiService(service).uploadFile(fields, uploadUrl, body)
                    index++
                }
            }
        }

        val newVideos = resources.filter { it.videoAnchor.isEmpty() }
        if (newVideos.isNotEmpty()) {
            // Integer division spreads half of 100 over the new videos: with 3 videos, 100 / 3 =
            // 33, then 33 / 2 = 16 per video.
            val videoProgress = 100 / newVideos.size / 2
            newVideos.forEach {
                if (Uri.EMPTY == it.videoUri) {
                    // An empty key keeps a placeholder entry for a resource that has no video.
                    videoKeys.add(ResourceAnchor(""))
                } else {
                    val body = UploadService.compressVideo(service, UploadService.copyUriToFile(service, it.videoUri), videoProgress)
                    val response = UploadService.getApiService(service).requestVideoUpload(
                        authToken, UploadUrlRequestBody(listOf(UploadProvider.GCS), "video/mp4", 1)
                    )
                    videoKeys.add(ResourceAnchor(response.assets.first().uploadKey))
                    val fields = response.assets.first().requiredHeaders.associate { field -> field.key to field.value }
                    UploadService.getApiService(service).uploadFile(fields, response.assets.first().uploadUrl, body)
                    // Progress grows from the service's last value by the per-video share after
                    // each upload.
                    service.updateProgress(service.lastProgress + videoProgress)
                }
            }
        }
        // The field list names the properties this update carries, and previewTitle and previewKey
        // may still be null here.
        UploadService.getApiService(service).updateStory(
            authToken, storyGid, UpdateRequestBodyDto(
                listOf("title", "content", "coverKeys", "videoKeys", "previewTitle", "previewImageKey"),
                title, content, coverKeys.map { it.value }, videoKeys.map { it.value }, previewTitle, previewKey
            )
        )

        // Plain spans count their text and hashtag spans count their query, while other span types
        // add nothing. A null text or query on a counted span throws.
        var textLength = 0
        content.forEach {
            when (it.type) {
                SpanType.Plain -> textLength += it.text!!.length
                SpanType.Hashtag -> textLength += it.query!!.length
                else -> {}
            }
        }
        // image_count is the total resource count, not only the newly uploaded ones.
        getClient().trackEvent(
            "edit_post", mutableMapOf<String, Any>("text_count" to textLength, "image_count" to resources.size)
        )
        } finally {
            mmRetriever.release()
        }
    }
}
