/*
 * Describes the JSON shape of a page of stories for Gson, as a tree of immutable data classes with
 * no logic of their own. A StoryListDto pairs one MetaDto with a list of StoryDto items. Each
 * story's DataDto nests its author, comments, media and reactions, and each comment nests its own
 * audio and author types. Every property carries a @field:-targeted SerializedName, imported as
 * FieldKey, so the key sits on the JVM field that Gson reads and writes by reflection. Renaming a
 * property leaves the wire key unchanged, while editing a FieldKey string changes which JSON key
 * fills it.
 */
package app.solnonor

import com.google.gson.annotations.SerializedName as FieldKey

/**
 * With no no-arg constructor, Gson allocates instances without calling this constructor, so
 * Kotlin's non-null checks don't run and a key absent from the JSON leaves its field null, zero or
 * false.
 */
data class StoryListDto(
    @field:FieldKey("meta") val meta: MetaDto,
    @field:FieldKey("stories") val stories: List<StoryDto>
) {
    /**
     * Holds the cursor string and isEnd flag exactly as parsed; this class applies no paging logic
     * to them.
     */
    data class MetaDto(
        @field:FieldKey("cursor") val cursor: String,
        @field:FieldKey("isEnd") val isEnd: Boolean
    )

    /**
     * state is kept as a raw string, so any value the JSON sends is accepted as is.
     */
    data class StoryDto(
        @field:FieldKey("data") val data: DataDto,
        @field:FieldKey("state") val state: String,
        @field:FieldKey("storyId") val storyId: Long
    ) {
        /**
         * commentCount is read from its own key and is not derived from the size of comments;
         * story timestamps here are Long, unlike the Int ones on comments.
         */
        data class DataDto(
            @field:FieldKey("audio") val audio: AudioDto,
            @field:FieldKey("author") val author: AuthorDto,
            @field:FieldKey("collabLevel") val collabLevel: Int,
            @field:FieldKey("commentCount") val commentCount: Int,
            @field:FieldKey("comments") val comments: List<CommentDto>,
            @field:FieldKey("tags") val tags: List<String>,
            @field:FieldKey("cover") val cover: CoverDto,
            @field:FieldKey("createAt") val createAt: Long,
            @field:FieldKey("editAt") val editAt: Long,
            @field:FieldKey("newsCount") val newsCount: Int,
            @field:FieldKey("reactions") val reactions: List<ReactionDto>,
            @field:FieldKey("shareLink") val shareLink: String,
            @field:FieldKey("socialCount") val socialCount: Int,
            @field:FieldKey("title") val title: String,
            @field:FieldKey("trendLevel") val trendLevel: Int,
            @field:FieldKey("video") val video: VideoDto
        ) {
            data class AudioDto(
                @field:FieldKey("caption") val caption: String,
                @field:FieldKey("duration") val duration: Int,
                @field:FieldKey("url") val url: String
            )

            /**
             * Inside this class the name DataDto resolves to the nearest nested AuthorDto.DataDto,
             * a different type from the story-level DataDto.
             */
            data class AuthorDto(
                @field:FieldKey("data") val data: DataDto,
                @field:FieldKey("state") val state: String,
                @field:FieldKey("userId") val userId: Int
            ) {
                data class DataDto(
                    @field:FieldKey("avatar") val avatar: AvatarDto,
                    @field:FieldKey("badge") val badge: String,
                    @field:FieldKey("nickname") val nickname: String,
                    @field:FieldKey("username") val username: String,
                    @field:FieldKey("relation") val relation: String
                ) {
                    /**
                     * Width and height are plain Ints beside the thumb and url strings, with no
                     * check on their range.
                     */
                    data class AvatarDto(
                        @field:FieldKey("height") val height: Int,
                        @field:FieldKey("thumb") val thumb: String,
                        @field:FieldKey("url") val url: String,
                        @field:FieldKey("width") val width: Int
                    )
                }
            }

            data class CommentDto(
                @field:FieldKey("commentId") val commentId: Int,
                @field:FieldKey("data") val data: DataDto,
                @field:FieldKey("state") val state: String
            ) {
                /**
                 * createAt and editAt are Int here, so a JSON number above 2147483647 makes Gson
                 * fail the whole parse rather than store it.
                 */
                data class DataDto(
                    @field:FieldKey("audio") val audio: AudioDto,
                    @field:FieldKey("author") val author: AuthorDto,
                    @field:FieldKey("createAt") val createAt: Int,
                    @field:FieldKey("editAt") val editAt: Int,
                    @field:FieldKey("emoji") val emoji: String,
                    @field:FieldKey("text") val text: String
                ) {
                    /**
                     * This AudioDto and the AuthorDto below repeat the story-level fields but are
                     * distinct classes, so a comment's author or audio can't stand in for the
                     * story's types without copying field by field.
                     */
                    data class AudioDto(
                        @field:FieldKey("caption") val caption: String,
                        @field:FieldKey("duration") val duration: Int,
                        @field:FieldKey("url") val url: String
                    )

                    data class AuthorDto(
                        @field:FieldKey("data") val data: DataDto,
                        @field:FieldKey("state") val state: String,
                        @field:FieldKey("userId") val userId: Int
                    ) {
                        data class DataDto(
                            @field:FieldKey("avatar") val avatar: AvatarDto,
                            @field:FieldKey("badge") val badge: String,
                            @field:FieldKey("nickname") val nickname: String,
                            @field:FieldKey("username") val username: String,
                            @field:FieldKey("relation") val relation: String
                        ) {
                            data class AvatarDto(
                                @field:FieldKey("height") val height: Int,
                                @field:FieldKey("thumb") val thumb: String,
                                @field:FieldKey("url") val url: String,
                                @field:FieldKey("width") val width: Int
                            )
                        }
                    }
                }
            }

            /**
             * Same four fields as the avatar types, declared again as its own class.
             */
            data class CoverDto(
                @field:FieldKey("height") val height: Int,
                @field:FieldKey("thumb") val thumb: String,
                @field:FieldKey("url") val url: String,
                @field:FieldKey("width") val width: Int
            )

            /**
             * Each reaction pairs an emoji string with its count; data-class equality compares
             * both.
             */
            data class ReactionDto(
                @field:FieldKey("count") val count: Int,
                @field:FieldKey("emoji") val emoji: String
            )

            /**
             * Differs from CoverDto only by the added duration field.
             */
            data class VideoDto(
                @field:FieldKey("duration") val duration: Int,
                @field:FieldKey("height") val height: Int,
                @field:FieldKey("thumb") val thumb: String,
                @field:FieldKey("url") val url: String,
                @field:FieldKey("width") val width: Int
            )
        }
    }
}
