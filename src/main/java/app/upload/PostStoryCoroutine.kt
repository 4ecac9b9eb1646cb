/*
 * Publishes a story by uploading its media and then creating the story record from the resulting
 * upload keys. It first looks up a link preview for the first text part that holds a link, then
 * uploads one cover image per media item, an optional speed-adjusted audio track and each
 * compressed video. Every upload asks the API for upload slots (key, URL and required headers)
 * using the user's auth token, then sends the file to that slot's URL. The collected keys go into
 * createStory, progress is set to 100 and an analytics event is logged. Both text-part lists are
 * changed in place, so the caller's lists see the swap made for the link preview.
 */
package app.upload

import android.media.MediaMetadataRetriever
import android.net.Uri
import app.analytics.getClient
import app.analytics.trackEvent
import app.model2.ResourceAnchor
import app.model2.ResourceModel
import app.model2.SpanType
import app.model2.TextSpanDto
import imageupload.BitmapRequestBody
import imageupload.ImageCompressor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CancellationException
import com.arthenica.mobileffmpeg.FFmpeg
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody
import util.LinkUtils
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import tw.welvivel.miin.upload.UploadService

/**
 * Holds the story's text parts and media; textParts and outputParts are edited in place by run, so
 * the lists passed in change.
 */
class PostStoryCoroutine(
    private val textParts: MutableList<TextSpanDto>,
    private val outputParts: MutableList<TextSpanDto>,
    private val uploadService: UploadService,
    private val mediaItems: List<ResourceModel>,
    private val audioUri: String?,
    private val durationMs: Long?,
    private val speedFactor: Float?,

    ) {
    /**
     * Runs each step in order and stops at the first failure; a missing auth token or content
     * resolver throws a plain Exception before the next request is made.
     */
    suspend fun run(scope: CoroutineScope) {
        // Cover keys, one per slot returned, in mediaItems order.
        val coverUrlPairs: MutableList<ResourceAnchor> = mutableListOf<ResourceAnchor>()
        // Video keys in mediaItems order, holding an empty key for each item without a video so
        // positions stay aligned.
        val resourceUrls: MutableList<ResourceAnchor> = mutableListOf<ResourceAnchor>()
        var audioUrl = ""
        val audioPath: String? = audioUri
        var metadataRetriever = MediaMetadataRetriever()
        try {
        var previewTitle: String? = null
        var previewImage: String? = null
        // First matching text part, looked up in the input parts and then in the output parts
        val firstNonEmpty = textParts.find { LinkUtils.isLink(it.text) }?.text
            ?: outputParts.find { LinkUtils.isLink(it.text) }?.text.orEmpty()

        // The title and image set in this callback are read right after this call, so the swap
        // below and the request body see them only if the callback has run by then.
        UploadService.uploadPost(uploadService, firstNonEmpty) { title, imageUrl ->
            previewTitle = title
            previewImage = imageUrl
        }
        // A single matching text part moves to the output parts and is replaced by the title
        if (textParts.size == 1 && previewTitle != null) {
            val firstPlain =
                textParts.firstOrNull { LinkUtils.isLink(it.text) }
            // The swap happens only when the one input part is the same link found above; for
            // example, a single part holding a link becomes a Plain part with the trimmed title,
            // and the link moves to the front of outputParts.
            if (firstPlain != null && firstPlain.text == firstNonEmpty) {
                outputParts.add(0, firstPlain)
                textParts.add(0, TextSpanDto(SpanType.Plain, previewTitle!!.trim(), null, null))
                textParts.remove(firstPlain)
            }
        }
        if (mediaItems.isNotEmpty()) {
            val coverUrlPairsResponse =
                UploadService.getApiService(uploadService).requestCoverUpload(
                    UploadService.getUserProfile(uploadService).getAuthToken()
                        ?: throw Exception(),
                    UploadUrlRequestBody(
                        listOf(
                            UploadProvider.GCS
                        ), "image/jpeg", mediaItems.size
                    )
                )
            // Slots are matched to mediaItems by index, so this needs the response to hold no more
            // assets than the count requested.
            coverUrlPairsResponse.assets.forEachIndexed { index, coverPair ->
                val uploadUrl = coverPair.uploadKey
                coverUrlPairs.add(ResourceAnchor(uploadUrl))
                val headersMap = coverPair.requiredHeaders.associate { it.key to it.value }
                // An item whose uri equals Uri.EMPTY is treated as a video, and its cover is taken
                // from the video itself.
                val requestBody =
                    if (Uri.EMPTY == mediaItems[index].uri) {
                        // Videos use a frame at one second as their cover
                        metadataRetriever.setDataSource(
                            uploadService.applicationContext,
                            mediaItems[index].videoUri
                        )
                        BitmapRequestBody(
                            ImageCompressor(
                                bitmap = metadataRetriever.getFrameAtTime(
                                    1000000,
                                    MediaMetadataRetriever.OPTION_CLOSEST_SYNC
                                )
                            )
                        )
                    } else {
                        val imageUri = mediaItems[index].uri
                        val contentResolver = uploadService.applicationContext.contentResolver
                            ?: throw Exception()
                        BitmapRequestBody(
                            ImageCompressor(uri = imageUri).apply {
                                processBitmap(contentResolver)
                            }
                        )
                    }
                // Covers upload one after another, each finishing before the next slot is handled.
                UploadService.getApiService(uploadService)
                    .uploadFile(headersMap, coverPair.uploadUrl, requestBody)
            }
        }
        if (!audioPath.isNullOrEmpty()) {
            val audioUrlPairResponse =
                UploadService.getApiService(uploadService).requestAudioUpload(
                    UploadService.getUserProfile(uploadService).getAuthToken()
                        ?: throw Exception(),
                    AudioUploadUrlRequestBodyDto(
                        listOf(
                            UploadProvider.GCS
                        )
                    )
                )
            val audioUrlPair = audioUrlPairResponse.asset
            audioUrl = audioUrlPair.uploadKey
            val headersMap = audioUrlPair.requiredHeaders.associate { it.key to it.value }

            // The re-encoded audio goes to upload.m4a in the cache dir, which is deleted first so
            // a file from an earlier run is not left in its place.
            val outputPath = try {
                val cacheDirPath = uploadService.applicationContext.cacheDir?.path
                val outputFile = File("$cacheDirPath/upload.m4a")
                if (outputFile.exists()) outputFile.delete()

                var inputPath: String? = audioPath
                // Content URIs are copied to a temporary file first
                if (inputPath != null && inputPath.startsWith("content")) {
                    val inputStream =
                        uploadService.applicationContext.contentResolver?.openInputStream(
                            Uri.parse(inputPath)
                        )
                    val outputTempPath =
                        uploadService.applicationContext.cacheDir?.path

                    val tempFile = File("$outputTempPath/temp").also {
                        if (it.exists()) {
                            it.delete()
                        }
                        it.createNewFile()
                    }
                    val fileOutputStream = FileOutputStream(tempFile)
                    fileOutputStream.write(
                        inputStream?.let {
                            // This is only the starting capacity; ByteArrayOutputStream grows as
                            // copyTo writes the whole stream.
                            val bufferSize = maxOf(8192, it.available())
                            val buffer = ByteArrayOutputStream(bufferSize)
                            it.copyTo(buffer)
                            buffer.toByteArray()
                        } ?: throw Exception()
                    )
                    inputStream?.close()
                    fileOutputStream.close()
                    inputPath = tempFile.path
                }
                // Re-encodes the audio to AAC at the chosen playback speed
                val command =
                    "-i $inputPath -filter:a \"atempo=${speedFactor}\" -c:a aac -vn ${outputFile.path}"
                // A non-zero return code from FFmpeg counts as failure.
                if (FFmpeg.execute(command) != 0) throw Exception()
                outputFile
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                throw Exception(e)
            }
            val audioRequestBody = outputPath.asRequestBody("audio/*".toMediaType())
            UploadService.getApiService(uploadService).uploadFile(
                headersMap,
                audioUrlPair.uploadUrl, audioRequestBody
            )
        }
        if (mediaItems.filter { Uri.EMPTY != it.videoUri }.isNotEmpty()) {
            // Each video adds this step twice, once passed to compressVideo and once after its
            // upload, hence the division by two; with 3 videos, 100 / 3 = 33 and 33 / 2 = 16.
            val uploadProgressStep =
                100 / mediaItems.filter { Uri.EMPTY != it.videoUri }.size / 2
            for (mediaItem in mediaItems) {
                if (Uri.EMPTY == mediaItem.videoUri) {
                    resourceUrls.add(ResourceAnchor(""))
                    continue
                }
                // The video is copied from its URI to a file before compression, and the
                // compressed result is what gets uploaded.
                val compressedFilePath =
                    UploadService.compressVideo(
                        uploadService, UploadService.copyUriToFile(
                            uploadService, mediaItem.videoUri
                        ), uploadProgressStep
                    )
                val videoUrlPairResponse =
                    UploadService.getApiService(uploadService).requestVideoUpload(
                        UploadService.getUserProfile(uploadService).getAuthToken()
                            ?: throw Exception(),
                        UploadUrlRequestBody(
                            listOf(
                                UploadProvider.GCS
                            ), "video/mp4", 1
                        )
                    )
                // One slot is requested per video, so only the first asset is used; first() throws
                // if the list is empty.
                val videoUrlPair = videoUrlPairResponse.assets.first()
                resourceUrls.add(ResourceAnchor(videoUrlPair.uploadKey))
                val headersMap = videoUrlPair.requiredHeaders.associate { it.key to it.value }
                UploadService.getApiService(uploadService).uploadFile(
                    headersMap,
                    videoUrlPair.uploadUrl, compressedFilePath
                )
                // Progress grows from lastProgress, so it adds to whatever compressVideo reported.
                uploadService.updateProgress(uploadService.lastProgress + uploadProgressStep)
            }
        }
        // parentId is taken from durationMs, with -1 treated as no value and sent as null.
        UploadService.getApiService(uploadService).createStory(
            UploadService.getUserProfile(uploadService)
                .getAuthToken() ?: throw Exception(),
            CreateRequestBodyDto(
                title = textParts,
                content = outputParts,
                coverKeys = coverUrlPairs.map { it.value },
                videoKeys = resourceUrls.map { it.value },
                audioKey = audioUrl,
                parentId = durationMs?.takeIf { it != -1L },
                previewTitle = previewTitle,
                previewImageKey = previewImage
            )
        )
        // Progress reaches 100 only after the story is created.
        uploadService.updateProgress(100)
        // Only outputParts are counted: Plain parts count their text length, Hashtag parts their
        // query length, and all other types add nothing.
        var textCount = 0
        for (part in outputParts) when (part.type) {
            SpanType.Plain -> textCount += part.text!!.length
            SpanType.Hashtag -> textCount += part.query!!.length
            else -> {}
        }
        getClient().let { client ->
            client.trackEvent(
                "uploading_post",
                mutableMapOf<String, Any>(
                    "text_count" to textCount,
                    "image_count" to mediaItems.size
                )
            )
        }
        } finally {
            // Runs on success, failure or cancellation, so the retriever is freed even when no
            // video cover was read.
            metadataRetriever.release()
        }
    }
}
