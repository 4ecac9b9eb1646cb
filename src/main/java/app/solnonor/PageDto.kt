/*
 * Describes one page of a JSON response as immutable Kotlin data classes for Gson to fill. A page
 * holds a single ner record with its own cover, the page's stories, a story count and a metadata
 * block with a cursor and an end flag. Gson builds the tree from PageDto down through the nested
 * types, and each annotated key names the JSON field that the property reads. None of the types
 * holds behaviour, so callers simply read the finished tree.
 */
package app.solnonor

import com.google.gson.annotations.SerializedName as FieldKey

/**
 * FieldKey is Gson's SerializedName under another name, so the annotation string decides which
 * JSON key is read, not the Kotlin property name; a property can be renamed freely, but changing
 * the string changes the key.
 */
data class PageDto(
    @FieldKey("ner") val ner: NerDto,
    @FieldKey("stories") val stories: List<StoryDto>,
    @FieldKey("storyCount") val storyCount: Int,
    @FieldKey("storyMeta") val storyMeta: StoryMetaDto
) {
    /**
     * nerId and state sit beside data rather than inside it, so in the JSON the name, description
     * and cover are nested one level below the identifier.
     */
    data class NerDto(
        @FieldKey("data") val data: DataDto,
        @FieldKey("nerId") val nerId: Int,
        @FieldKey("state") val state: String
    ) {
        data class DataDto(
            @FieldKey("cover") val cover: CoverDto,
            @FieldKey("description") val description: String,
            @FieldKey("name") val name: String
        ) {
            data class CoverDto(
                @FieldKey("height") val height: Int,
                @FieldKey("thumb") val thumb: String,
                @FieldKey("url") val url: String,
                @FieldKey("width") val width: Int
            )
        }
    }

    /**
     * storyId is Long while nerId, userId and commentId are Int, so only story identifiers can go
     * above 2,147,483,647.
     */
    data class StoryDto(
        @FieldKey("data") val data: DataDto,
        @FieldKey("state") val state: String,
        @FieldKey("storyId") val storyId: Long
    ) {
        /**
         * The types nested here are separate from types of the same name elsewhere in the tree;
         * for example, StoryDto.DataDto.AuthorDto and the AuthorDto under CommentDto cannot stand
         * in for each other without copying their fields.
         */
        data class DataDto(
            @FieldKey("audio") val audio: AudioDto,
            @FieldKey("author") val author: AuthorDto,
            @FieldKey("collabLevel") val collabLevel: Int,
            @FieldKey("commentCount") val commentCount: Int,
            @FieldKey("comments") val comments: List<CommentDto>,
            @FieldKey("cover") val cover: CoverDto,
            @FieldKey("createAt") val createAt: Long,
            @FieldKey("editAt") val editAt: Long,
            @FieldKey("newsCount") val newsCount: Int,
            @FieldKey("reactions") val reactions: List<ReactionDto>,
            @FieldKey("tags") val tags: List<String>,
            @FieldKey("shareLink") val shareLink: String,
            @FieldKey("socialCount") val socialCount: Int,
            @FieldKey("title") val title: String,
            @FieldKey("trendLevel") val trendLevel: Int,
            @FieldKey("video") val video: VideoDto
        ) {
            data class AudioDto(
                @FieldKey("caption") val caption: String,
                @FieldKey("duration") val duration: Int,
                @FieldKey("url") val url: String
            )

            /**
             * This has the same fields as the comment author type but is a separate class, so a
             * change to the author JSON layout has to be made in both.
             */
            data class AuthorDto(
                @FieldKey("data") val data: DataDto,
                @FieldKey("state") val state: String,
                @FieldKey("userId") val userId: Int
            ) {
                data class DataDto(
                    @FieldKey("avatar") val avatar: AvatarDto,
                    @FieldKey("badge") val badge: String,
                    @FieldKey("nickname") val nickname: String,
                    @FieldKey("username") val username: String,
                    @FieldKey("relation") val relation: String
                ) {
                    data class AvatarDto(
                        @FieldKey("height") val height: Int,
                        @FieldKey("thumb") val thumb: String,
                        @FieldKey("url") val url: String,
                        @FieldKey("width") val width: Int
                    )
                }
            }

            data class CommentDto(
                @FieldKey("commentId") val commentId: Int,
                @FieldKey("data") val data: DataDto,
                @FieldKey("state") val state: String
            ) {
                /**
                 * createAt and editAt are Int here but Long on the story data, so comment
                 * timestamps only hold values up to 2,147,483,647.
                 */
                data class DataDto(
                    @FieldKey("audio") val audio: AudioDto,
                    @FieldKey("author") val author: AuthorDto,
                    @FieldKey("createAt") val createAt: Int,
                    @FieldKey("editAt") val editAt: Int,
                    @FieldKey("emoji") val emoji: String,
                    @FieldKey("text") val text: String
                ) {
                    data class AudioDto(
                        @FieldKey("caption") val caption: String,
                        @FieldKey("duration") val duration: Int,
                        @FieldKey("url") val url: String
                    )

                    data class AuthorDto(
                        @FieldKey("data") val data: DataDto,
                        @FieldKey("state") val state: String,
                        @FieldKey("userId") val userId: Int
                    ) {
                        data class DataDto(
                            @FieldKey("avatar") val avatar: AvatarDto,
                            @FieldKey("badge") val badge: String,
                            @FieldKey("nickname") val nickname: String,
                            @FieldKey("username") val username: String,
                            @FieldKey("relation") val relation: String
                        ) {
                            data class AvatarDto(
                                @FieldKey("height") val height: Int,
                                @FieldKey("thumb") val thumb: String,
                                @FieldKey("url") val url: String,
                                @FieldKey("width") val width: Int
                            )
                        }
                    }
                }
            }

            /**
             * The story cover has the same four fields as the ner cover and the avatars, but each
             * is declared separately.
             */
            data class CoverDto(
                @FieldKey("height") val height: Int,
                @FieldKey("thumb") val thumb: String,
                @FieldKey("url") val url: String,
                @FieldKey("width") val width: Int
            )

            /**
             * Each reaction pairs an emoji string with its count, and the list keeps the order of
             * the JSON array.
             */
            data class ReactionDto(
                @FieldKey("count") val count: Int,
                @FieldKey("emoji") val emoji: String
            )

            /**
             * This adds a duration to the cover fields, so a video carries its own thumb apart
             * from the story cover.
             */
            data class VideoDto(
                @FieldKey("duration") val duration: Int,
                @FieldKey("height") val height: Int,
                @FieldKey("thumb") val thumb: String,
                @FieldKey("url") val url: String,
                @FieldKey("width") val width: Int
            )
        }
    }

    /**
     * cursor and isEnd are the only paging fields on the page; storyCount is kept on PageDto
     * rather than here.
     */
    data class StoryMetaDto(
        @FieldKey("cursor") val cursor: String,
        @FieldKey("isEnd") val isEnd: Boolean
    )
}
