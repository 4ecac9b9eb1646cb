/*
 * Gson model of one page of the notification list: a meta block with a cursor and an end flag,
 * plus the notifications, each with its id, state and a nested data block. The fields are non-null
 * Kotlin types, but Gson fills them by reflection, so a key missing from the JSON can still leave
 * one null.
 */
package notification

import com.google.gson.annotations.SerializedName as FieldKey

data class NotificationListDto(
    @field:FieldKey("meta")
    val meta: MetaDto,
    @field:FieldKey("notifs")
    val notifs: List<NotifDto>
) {
    /**
     * cursor and isEnd describe where paging stands after this page.
     */
    data class MetaDto(
        @field:FieldKey("cursor")
        val cursor: String,
        @field:FieldKey("isEnd")
        val isEnd: Boolean
    )

    data class NotifDto(
        @field:FieldKey("data")
        val data: DataDto,
        @field:FieldKey("notifId")
        val notifId: Long,
        @field:FieldKey("state")
        val state: String
    ) {
        data class DataDto(
            @field:FieldKey("category")
            val category: String,
            @field:FieldKey("cover")
            val cover: List<CoverDto>,
            @field:FieldKey("createAt")
            val createAt: Long,
            @field:FieldKey("customData")
            val customData: CustomDataDto,
            @field:FieldKey("isRead")
            val isRead: Boolean,
            @field:FieldKey("locArgs")
            val locArgs: List<String>,
            @field:FieldKey("locKey")
            val locKey: String
        ) {
            data class CoverDto(
                @field:FieldKey("url")
                val url: String,
                @field:FieldKey("width")
                val width: Int
            )

            /**
             * Only action and priority are non-null; any of the user, story and comment ids may be
             * absent.
             */
            data class CustomDataDto(
                @field:FieldKey("action")
                val action: String,
                @field:FieldKey("user_id")
                val userId: String?,
                @field:FieldKey("story_id")
                val storyId: String?,
                @field:FieldKey("comment_id")
                val commentId: String?,
                @field:FieldKey("priority")
                val priority: String
            )
        }
    }
}
