/*
 * Implements the story repository on top of a remote API: each method sends one or more requests
 * through StoryApi and turns the responses into domain values with the injected mappers, or into a
 * plain success Boolean. Feed-style methods take a paging object, fetch the page for its cursor
 * and return a new object carrying the next cursor, the end flag and the story ids. Comment paging
 * keeps mutable cursor and end-flag pairs in the instance: updateComment resets and seeds them,
 * updateStatus continues from them, and fetchAllComment marks both as ended. uploadMedia scales
 * and compresses an optional image, uploads it to a signed URL, then posts the comment.
 */
package app.dto

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import app.domain.AttachmentsDomain
import app.deeplink2.DeepLinkActionDomain
import app.domain.FactSourcesDomain
import app.domain.MeDomain
import app.domain.StoryAction
import app.model2.CategoryType
import app.model2.CommentId
import app.model2.CommonMeta
import app.model2.CursorMeta
import app.model2.FeedNext
import app.model2.HashtagNext
import app.model2.NerNext
import app.model2.Offset
import app.model2.SearchNext
import app.model2.TextSpanDto
import app.model2.UserNext
import app.story2.CommentSortType
import app.story2.StoryRepository2
import com.bumptech.glide.Glide
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody
import tw.welvivel.common.MiinContextProvider
import app.upload.UploadProvider as StorageType
import home.data.DeepLinkMapper

/**
 * Holds per-instance comment paging state, so one instance serves one story's comment list at a
 * time; a new updateComment call discards the state of the previous story.
 */
class StoryRepository(
    private val api: StoryApi,
    private val requestBuilder: StoryRequestFactory,
    private val storyMapper: StoryResultMapper,
    private val factMapper: FactMapper,
    private val similarMapper: PageMapper,
    private val linkMapper: DeepLinkMapper
) : StoryRepository2 {

    // スクロールカーソル
    private var ascCursor: String = ""
    /**
     * An empty cursor with the flag set to true means nothing is loaded yet, so updateStatus
     * returns SkipAction until updateComment has seeded these fields.
     */
    private var ascExhausted = true
    private var descCursor: String = ""
    private var descExhausted = true

    override suspend fun unblockUser(token: String, userId: Long): Boolean {
        return api.unblockHost(token, userId).isSuccessful
    }

    override suspend fun searchHashtag(token: String, keyword: String): StoryAction {
        // Asks for at most 20 matches and passes a null cursor, so only the first page is ever
        // returned.
        val response = api.searchHashtags(token, 20, null, SocialRequestBodyDto(keyword))
        return storyMapper.mapHashtags(response)
    }

    override suspend fun searchMention(token: String, keyword: String): StoryAction {
        val response = api.searchMentions(token, 20, null, SocialRequestBodyDto(keyword))
        return storyMapper.mapComments(response)
    }

    override suspend fun isBlocked(token: String, userId: Long): Boolean {
        return api.blockHost(token, userId).isSuccessful
    }

    override suspend fun updateStatus(token: String, storyId: Long, sort: CommentSortType): StoryAction {
        val response: CommentsDto
        when (sort) {
            CommentSortType.ASC -> {
                // Each branch returns SkipAction without a request when its end flag is set;
                // otherwise it fetches 50 more comments from the stored cursor and writes back the
                // new cursor and end flag, so the next call continues where this one stopped.
                if (descExhausted) return StoryAction.SkipAction
                response = api.listComments(token, storyId, 50, descCursor, null, StoryBarCreateSort.DESC.key)
                descExhausted = response.meta.isEnd
                descCursor = response.meta.cursor
            }
            CommentSortType.DESC -> {
                if (ascExhausted) return StoryAction.SkipAction
                response = api.listComments(token, storyId, 50, ascCursor, null, StoryBarCreateSort.ASC.key)
                ascExhausted = response.meta.isEnd
                ascCursor = response.meta.cursor
            }
        }
        return storyMapper.mapFeed(response)
    }

    override suspend fun quareNex(token: String, storyId: Long, reason: String): Boolean {
        return api.reactToStory(token, storyId, ReactionRequestBodyDto(reason)).isSuccessful
    }

    override suspend fun saveFilter(token: String, next: NerNext): NerNext {
        // Page size is 5; the returned NerNext keeps the caller's nerId and swaps in the new
        // cursor, end flag and story ids, so passing it back fetches the following page.
        val response = api.getNerStories(token, 5, next.cursor)
        return NerNext(
            next.nerId,
            response.meta.cursor,
            response.meta.isEnd,
            response.stories.map { it.storyId }
        )
    }

    override suspend fun updateComment(
        token: String,
        storyId: Long,
        commentId: Long?,
        sort: CommentSortType
    ): StoryAction {
        // All four paging fields are reset first, so a failed or skipped comment load leaves both
        // directions marked as ended rather than pointing at another story's cursor.
        ascCursor = ""
        ascExhausted = true
        descCursor = ""
        descExhausted = true
        val position = api.getStoryPage(token, storyId, 30, 0, 30, 30, 0, 0)
        val sortOrder = when (sort) {
            CommentSortType.ASC -> StoryBarCreateSort.ASC
            CommentSortType.DESC -> StoryBarCreateSort.DESC
        }
        // Comments are fetched only when the story's state equals UserState.Normal; otherwise the
        // page is mapped with whatever the page request itself returned.
        if (position.story.state == UserState.Normal.value) {
            var loaded = false
            // A null id or -1 both mean no target comment, so the plain first page is loaded
            // instead.
            if (commentId != null && commentId != -1L) {
                // 以指定留言為中心，前後各取 3 則；失敗時改取一般留言列表
                try {
                    val before = api.listComments(token, storyId, 3, "", commentId, StoryBarCreateSort.DESC.key)
                    descCursor = before.meta.cursor
                    descExhausted = before.meta.isEnd
                    val after = api.listComments(token, storyId, 3, "", commentId, StoryBarCreateSort.ASC.key)
                    ascCursor = after.meta.cursor
                    ascExhausted = after.meta.isEnd
                    // Up to 3 comments on each side of the target are joined, giving at most 6;
                    // distinct drops any entry that is equal in both lists.
                    position.comments = (before.comments + after.comments).distinct()
                    loaded = true
                } catch (e: Exception) {
                }
            }
            // Reached when there is no target comment or either centred request threw; the first
            // 50 comments in the requested order seed only the paging pair that matches the sort.
            if (!loaded) {
                // 留言列表 (50)
                val response = api.listComments(token, storyId, 50, "", null, sortOrder.key)
                when (sort) {
                    CommentSortType.ASC -> {
                        ascCursor = response.meta.cursor
                        ascExhausted = response.meta.isEnd
                    }
                    CommentSortType.DESC -> {
                        descCursor = response.meta.cursor
                        descExhausted = response.meta.isEnd
                    }
                }
                position.comments = response.comments
            }
        }
        return storyMapper.mapStoryPage(position)
    }

    override suspend fun saveSetting(token: String, next: FeedNext): FeedNext {
        val response = when (next.categoryType) {
            CategoryType.Following -> api.getFollowingStories(token, 50, next.cursor)
            CategoryType.Hot -> api.getTrendStories(token, 50, next.cursor)
            // newsCategory is force-unwrapped, so a News request without a category throws a
            // NullPointerException.
            CategoryType.News -> api.getNewsStories(token, next.newsCategory!!.id, 50, next.cursor)
        }

        return FeedNext(
            next.categoryType,
            next.newsCategory,
            response.meta.cursor,
            response.meta.isEnd,
            response.stories.map { it.storyId }
        )
    }

    override suspend fun saveTag(token: String, next: UserNext): UserNext {
        // Same pattern as the other feed pages: 50 stories per request, with the user id carried
        // into the returned UserNext.
        val response = api.getUserStories(token, 50, next.userId, next.cursor)
        return UserNext(
            next.userId,
            response.meta.cursor,
            response.meta.isEnd,
            response.stories.map { it.storyId }
        )
    }

    override suspend fun fetchMedia(token: String, storyId: Long, cursor: String): FactSourcesDomain {
        val response = api.listFacts(token, storyId, 5, cursor)
        // Sources the mapper turns into null are dropped; the meta is fixed and not read from the
        // response.
        val domainItems = response.factSourceList.mapNotNull { factMapper.toFactDomain(it) }
        return FactSourcesDomain(domainItems, CommonMeta(true, Offset.Start))
    }

    override suspend fun saveProfile(token: String, next: HashtagNext): HashtagNext {
        val response = api.getHashtagStories(token, 50, next.query, next.cursor)
        return HashtagNext(
            next.query,
            response.meta.cursor,
            response.meta.isEnd,
            response.stories.map { it.storyId }
        )
    }

    override suspend fun deleteComment(token: String, commentId: Long): Boolean {
        return api.deleteComment(token, commentId).isSuccessful
    }

    override suspend fun deleteStory(token: String, storyId: Long): Boolean {
        return api.deleteStory(token, storyId).isSuccessful
    }

    override suspend fun fetchCommentPage(token: String, storyId: Long, cursor: String): AttachmentsDomain {
        val response = api.listRelatedStories(token, storyId, 5, cursor)
        // Related stories are fetched 5 at a time and any the mapper cannot convert are left out.
        val items = response.relatedStories.mapNotNull { similarMapper.toSource(it) }
        return AttachmentsDomain(items, CommonMeta(true, Offset.Start))
    }

    override suspend fun fetchSingleComment(token: String, commentId: Long): StoryAction {
        val response = api.getComment(token, commentId)
        return storyMapper.mapSingleComment(response)
    }

    override suspend fun resolveDestination(
        token: String,
        metaCode: String,
        parameters: Map<String, String>
    ): DeepLinkActionDomain {
        val response = api.getDeepLink(token, metaCode, parameters)
        return linkMapper.map(response)
    }

    override suspend fun saveNotice(token: String, next: SearchNext): SearchNext {
        // Search pages use a size of 5, unlike the 50 used by the feed, user and hashtag pages.
        val response = api.searchStories(token, 5, next.query, next.cursor)
        return SearchNext(
            next.query,
            response.meta.cursor,
            response.meta.isEnd,
            response.stories.map { it.storyId }
        )
    }

    suspend fun fetchAllComment(token: String, storyId: Long): StoryAction {
        val collected = mutableListOf<CommentDto>()
        var next = ""
        var ended = false

        // Keeps requesting 50-comment pages in ascending order, feeding each response cursor into
        // the next request until the server reports the end, so the whole thread is held in
        // memory.
        while (!ended) {
            val response = api.listComments(token, storyId, 50, next, null, StoryBarCreateSort.ASC.key)
            collected.addAll(response.comments)
            next = response.meta.cursor
            ended = response.meta.isEnd
        }

        // Both flags are set so later updateStatus calls return SkipAction instead of loading
        // comments already collected.
        ascExhausted = true
        descExhausted = true
        return storyMapper.mapFeed(CommentsDto(collected, CursorMeta(next, ended)))
    }

    override suspend fun uploadMedia(
        token: String,
        postId: Long,
        createText: List<TextSpanDto>,
        imageUri: Uri?
    ): CommentId {
        var imagePath: String? = null

        if (imageUri != null) {
            var tempFile: File? = null
            var inputStream: InputStream? = null

            // 1. 處理圖片壓縮：Uri 轉為 File
            try {
                // 開啟輸入流
                inputStream = MiinContextProvider.appContext!!.contentResolver.openInputStream(imageUri)

                // 建立暫存檔案
                tempFile = File.createTempFile(
                    System.currentTimeMillis().toString(),
                    ".jpg",
                    MiinContextProvider.appContext!!.cacheDir
                )

                // 解析尺寸
                val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                // With inJustDecodeBounds only the size is read and no pixels are kept; the stream
                // is used up here, which is why Glide loads the image again from the Uri.
                BitmapFactory.decodeStream(inputStream, null, options)

                var width = options.outWidth
                var height = options.outHeight

                // 長邊縮至 2048 以內並維持比例
                if (width > 2048 || height > 2048) {
                    // Integer math keeps the ratio: 4000x3000 becomes 2048x1536 (3000*2048/4000),
                    // while 1000x3000 becomes 682x2048 because 2048000/3000 truncates; a square
                    // 3000x3000 takes the else branch and becomes 2048x2048.
                    if (width > height) {
                        height = height * 2048 / width
                        width = 2048
                    } else {
                        width = width * 2048 / height
                        height = 2048
                    }
                }

                // submit().get() waits for Glide to finish, so the calling thread blocks until the
                // scaled bitmap is ready.
                val bitmap = Glide.with(MiinContextProvider.appContext!!)
                    .asBitmap()
                    .load(imageUri)
                    .override(width, height)
                    .submit()
                    .get()

                // 寫入檔案
                FileOutputStream(tempFile!!).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
            } catch (e: Exception) {
                // On any failure the partial file is removed and cleared, so the upload step is
                // skipped and the comment is still posted without an image.
                e.printStackTrace()
                tempFile?.delete()
                tempFile = null
            } finally {
                inputStream?.close()
            }

            // 2. 檔案上傳
            if (tempFile != null) {
                // Asks the API for a GCS upload target, then sends the JPEG to its URL with the
                // headers it requires; the returned upload key is what the comment request refers
                // to.
                val param = FileUploadUrlRequestBodyDto(listOf(StorageType.GCS))
                val uploadResponse = api.uploadCommentImage(token, param)

                val data = uploadResponse.asset.requiredHeaders.associate { it.key to it.value }
                val body = tempFile.asRequestBody("image/jpeg".toMediaType())
                api.putUrl(data, uploadResponse.asset.uploadUrl, body)

                imagePath = uploadResponse.asset.uploadKey
                tempFile.delete()
            }
        }

        // 3. 發送留言請求
        val requestBody = requestBuilder.requestStory(postId, createText, imagePath ?: "")
        val response = api.createComment(token, requestBody)

        return CommentId(response.comment.commentId)
    }

    suspend fun follow(token: String, userId: Long): StoryRelation {
        return api.followHost(token, userId).relation
    }

    override suspend fun fetchUser(token: String): MeDomain {
        val response = api.getSettings(token)
        val data = response.me
        return MeDomain(
            data.userId,
            data.data.avatar?.minByOrNull { it.width }?.url ?: ""
        )
    }

    suspend fun unfollow(token: String, userId: Long): Boolean {
        // True only when the relation reported after the request is None.
        return api.unfollowHost(token, userId).relation == StoryRelation.None
    }

    /**
     * Returns DismissAction when follow reports Following afterwards, otherwise SkipAction; the
     * first argument is passed on as the token.
     */
    override suspend fun likeStory(id: String, storyId: Long): StoryAction =
        if (follow(id, storyId) == StoryRelation.Following) StoryAction.DismissAction else StoryAction.SkipAction

    override suspend fun unlikeStory(id: String, storyId: Long): StoryAction =
        if (unfollow(id, storyId)) StoryAction.DismissAction else StoryAction.SkipAction

    // The viewer's relation to a story's author and their reaction come with the story page.
    override suspend fun fetchStoryDetail(token: String, storyId: Long): StoryRelation =
        api.getStoryPage(token, storyId, 0, 0, 0, 0, 0, 0).story.data.authorRelation ?: StoryRelation.None

    /**
     * Fetches the story page again through fetchStoryDetail and is true only for a Following
     * relation.
     */
    override suspend fun hideStory(token: String, storyId: Long): Boolean =
        fetchStoryDetail(token, storyId) == StoryRelation.Following

    /**
     * Each call requests the story page; a null or empty myReaction counts as no reaction.
     */
    override suspend fun isFollowing(token: String, storyId: Long): Boolean =
        !api.getStoryPage(token, storyId, 0, 0, 0, 0, 0, 0).story.data.myReaction.isNullOrEmpty()

    override suspend fun toggleStory(token: String, commentId: Long, isLike: Boolean): Boolean {
        return api.reactToComment(token, commentId, ReactionCommentRequestBodyDto(isLike)).isSuccessful
    }

    /**
     * Reads the ascending end flag that updateComment, updateStatus and fetchAllComment maintain.
     */
    override fun isOnline(): Boolean = ascExhausted

    /**
     * Reads the descending end flag, maintained by the same three methods.
     */
    override fun isLoggedIn(): Boolean = descExhausted
}
