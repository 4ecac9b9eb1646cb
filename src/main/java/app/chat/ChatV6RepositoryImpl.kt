/*
 * Exposes the chat endpoints as cold flows that run on Dispatchers.IO, so no request is made until
 * a flow is collected. Each single-shot call reads the auth token when the flow is collected,
 * fails with NotLoginException if there is none, calls ChatApi once and emits the response. The
 * paged list calls pass a continuation object, built with this repository and a limit of 50, as
 * the flow body. Image and audio sends run in three steps: build a local file, ask the server for
 * an upload asset and PUT the file to its URL with its required headers, then send a message that
 * refers to the asset's upload key.
 */
package app.chat

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaPlayer
import android.net.Uri
import androidx.exifinterface.media.ExifInterface
import app.utils.AuthProviderHolder
import app.utils.AuthTokenProvider
import com.bumptech.glide.Glide
import imageupload.ServiceFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import com.arthenica.mobileffmpeg.FFmpeg
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody
import tw.welvivel.common.MiinContextProvider
import tw.welvivel.common.exceptions.NotLoginException
import java.io.File

class ChatV6RepositoryImpl : RoomApi {
    /**
     * Resolved once when the repository is built, but getAuthToken is called inside every flow, so
     * each collection sees the login state at that moment.
     */
    val userInfoUtils: AuthTokenProvider = AuthProviderHolder.factory.getInstance().authProvider
    val api = ServiceFactory.MultipartApiFactory().create(ChatApi::class.java)

    override fun listUsers(cursor: String) = flow(GetUserListContinuation(this, limit = 50, cursor = cursor)).flowOn(Dispatchers.IO)

    override fun getRoom(roomId: String): Flow<RoomDto> = flow {
        // A missing token ends the flow with NotLoginException before any network call.
        val authToken = userInfoUtils.getAuthToken() ?: throw NotLoginException()
        val response = api.getRoom(authToken, roomId)
        emit(response.room)
    }.flowOn(Dispatchers.IO)

    /**
     * A null cursor is passed on as an empty string, so the continuation always receives a
     * non-null cursor.
     */
    override fun listMessages(roomId: String, cursor: String?): Flow<MessageListDto> = flow(MessageListContinuation(this, roomId, limit = 50, cursor = cursor ?: "")).flowOn(Dispatchers.IO)

    override fun sendMiinLink(roomId: String, link: BaseEncoder) = flow {
        val authToken = userInfoUtils.getAuthToken() ?: throw NotLoginException()
        // A when used as an expression with no else must be exhaustive, so these four cases cover
        // every BaseEncoder. Each case sets only the ids its link kind needs; comment links carry
        // both the comment id and the story id.
        val linkDto = when (link) {
            is app.chat.CommentLink -> SendMessageDto.MiinlinkDto(commentId = link.commentId, storyId = link.storyId, type = "comment")
            is app.chat.HashtagLink -> SendMessageDto.MiinlinkDto(hashtag = link.hashtag, type = "hashtag")
            is app.chat.Story       -> SendMessageDto.MiinlinkDto(storyId = link.storyId, type = "story")
            is app.chat.User        -> SendMessageDto.MiinlinkDto(userId = link.userId, type = "user")
        }
        val body = SendMessageDto(roomId = roomId, type = "miinlink", miinLink = linkDto)
        val response = api.sendMessage(authToken, body)
        emit(response)
    }.flowOn(Dispatchers.IO)

    override fun sendTextMessage(roomId: String, text: String): Flow<MessageWrapperDto> = flow {
        val authToken = userInfoUtils.getAuthToken() ?: throw NotLoginException()
        // The DTO takes a list of text parts, so the single string is wrapped in a one-element
        // list.
        val textDto = listOf(SendMessageDto.TextDto(text = text))
        val body = SendMessageDto(roomId = roomId, type = "text", text = textDto)
        val response = api.sendMessage(authToken, body)
        emit(response)
    }.flowOn(Dispatchers.IO)

    override fun sendImage(roomId: String, imagePath: String): Flow<MessageWrapperDto> = flow {
        val authToken = userInfoUtils.getAuthToken() ?: throw NotLoginException()

        val imageUri = Uri.parse(imagePath)

        // If the stream cannot be opened, the try yields null. Any exception inside it, including
        // a null app context, is printed and yields null too. Both cases end in the generic
        // "create file failed" error.
        val (imageFile, imageWidth, imageHeight) = try {
            val appContext = MiinContextProvider.appContext!!
            // The EXIF data is read through a second stream because decoding the bounds consumes
            // this one.
            appContext.contentResolver.openInputStream(imageUri)?.use {
                // EXIF orientations rotated by 90 degrees swap width and height
                val needRotate = appContext.contentResolver.openInputStream(imageUri)?.use { exifStream ->
                    val exif = ExifInterface(exifStream)
                    when (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1)) {
                        ExifInterface.ORIENTATION_ROTATE_90, ExifInterface.ORIENTATION_ROTATE_270 -> true
                        else -> false
                    }
                } ?: false

                val imageFile = File.createTempFile(System.currentTimeMillis().toString(), ".jpg", appContext.cacheDir)

                val options = BitmapFactory.Options()
                // The first pass fills only outWidth and outHeight and allocates no pixels.
                options.inJustDecodeBounds = true
                BitmapFactory.decodeStream(it, null, options)

                var imageHeight = options.outHeight
                var imageWidth = options.outWidth

                // Scale down so that neither side exceeds MAX_DIMENSION
                MAX_DIMENSION.let { max ->
                    if (imageWidth > max || imageHeight > max) {
                        // For example, 4000x3000 becomes 2048x1536 (3000*2048/4000). A square
                        // 3000x3000 goes to the else branch and becomes 2048x2048.
                        if (imageWidth > imageHeight) {
                            imageHeight = (imageHeight * max.toFloat() / imageWidth).toInt()
                            imageWidth = max
                        } else {
                            imageWidth = (imageWidth * max.toFloat() / imageHeight).toInt()
                            imageHeight = max
                        }
                    }
                }

                // The swap happens after scaling, so a 2048x1536 image tagged ROTATE_90 is
                // requested and reported as 1536x2048.
                if (needRotate) {
                    val width = imageHeight
                    val height = imageWidth
                    imageWidth = width
                    imageHeight = height
                }

                // submit().get() blocks until Glide has decoded the image at the target size. This
                // is acceptable here only because the flow runs on the IO dispatcher.
                val bitmap = Glide
                    .with(appContext)
                    .asBitmap()
                    .load(imageUri)
                    .override(imageWidth, imageHeight)
                    .submit()
                    .get()
                // The bitmap is written as JPEG at quality 100, which matches the .jpg suffix and
                // the image/jpeg upload type.
                imageFile.outputStream().use { out ->
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
                }

                Triple(imageFile, imageWidth, imageHeight)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } ?: throw Exception("create file failed")

        val body = UploadImageRequestDto()
        val uploadAssetDto = api.uploadImage(authToken, body).asset
        // If the server sends duplicate header keys, toMap keeps the last value.
        val headers = uploadAssetDto.requiredHeaders.map { it.key to it.value }.toMap()

        val mediaType = "image/jpeg".toMediaType()
        val requestBody = imageFile.asRequestBody(mediaType)
        // The finally block deletes the temp file whether the upload returns or throws.
        val uploadResponse = try {
            api.updateMessage(headers, uploadAssetDto.uploadUrl, requestBody)
        } finally {
            imageFile.delete()
        }
        // A response with a non-success status is turned into an exception, so no message is sent
        // that points at a failed upload.
        if (!uploadResponse.isSuccessful) {
            throw Exception("upload image failed")
        }

        // The width and height sent are the scaled and possibly swapped values, not the source
        // dimensions.
        val imageDto = SendMessageDto.ImageDto(height = imageHeight, key = uploadAssetDto.uploadKey, width = imageWidth)
        val sendBody = SendMessageDto(roomId = roomId, type = "image", image = imageDto)
        val response = api.sendMessage(authToken, sendBody)
        emit(response)
    }.flowOn(Dispatchers.IO)

    override fun sendAudio(roomId: String, audioPath: String): Flow<MessageWrapperDto> = flow {
        val authToken = userInfoUtils.getAuthToken() ?: throw NotLoginException()

        // Only a raw .pcm recording is the file converted into voice_chat.m4a beside the
        // source. Any earlier file of that name is deleted first.
        val processingPath = if (audioPath.endsWith(".pcm")) {
            val file = File(audioPath).let {
                File(it.parentFile, "voice_chat.m4a")
                    .also { it.delete() }
            }

            // Convert raw 16-bit 16 kHz mono PCM to AAC
            FFmpeg.execute("-f s16le -ar 16000 -ac 1 -i $audioPath -c:a aac ${file.path}")
            file.path
        } else {
            audioPath
        }

        // The player is used only to read the duration. It is released even if setDataSource or
        // prepare throws.
        val player = MediaPlayer()
        val duration = try {
            player.setDataSource(processingPath)
            player.prepare()
            // The duration is converted from milliseconds and truncated to whole seconds, so 2999
            // ms becomes 2.
            player.duration / 1000
        } finally {
            player.release()
        }

        val body = UploadAudioRequestDto()
        val uploadAssetDto = api.uploadAudio(authToken, body).asset
        val headers = uploadAssetDto.requiredHeaders.map { it.key to it.value }.toMap()

        val file = File(processingPath)
        val mediaType = "audio/*".toMediaType()
        val requestBody = file.asRequestBody(mediaType)
        // Files are deleted only after a successful upload. A failed upload throws first and
        // leaves them in place.
        val uploadResponse = api.updateMessage(headers, uploadAssetDto.uploadUrl, requestBody)
        if (!uploadResponse.isSuccessful) {
            throw Exception("upload audio failed")
        }

        File(processingPath).delete()
        // For input that is not .pcm, processingPath equals audioPath, so this second delete
        // targets a file that is already gone and simply returns false.
        File(audioPath).delete()

        val audioDto = SendMessageDto.AudioDto(duration = duration, key = uploadAssetDto.uploadKey)
        val sendBody = SendMessageDto(roomId = roomId, type = "audio", audio = audioDto)

        val response = api.sendMessage(authToken, sendBody)
        emit(response)
    }.flowOn(Dispatchers.IO)

    override fun getBell(): Flow<BellDto> = flow {
        val authToken = userInfoUtils.getAuthToken() ?: throw NotLoginException()
        val response = api.getBell(authToken)
        emit(response)
    }.flowOn(Dispatchers.IO)

    /**
     * Search takes no cursor; the continuation receives only the query and the page size.
     */
    override fun searchUsers(query: String) = flow(SearchUserListContinuation(this, query = query, limit = 50)).flowOn(Dispatchers.IO)

    override fun listRooms(cursor: String) = flow(RoomListContinuation(this, limit = 50, cursor = cursor)).flowOn(Dispatchers.IO)

    companion object {
        // Caps the longer side of an uploaded image, in pixels.
        private const val MAX_DIMENSION = 2048
    }
}
