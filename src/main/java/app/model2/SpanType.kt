package app.model2

import com.google.gson.annotations.SerializedName

/**
 * The kind of a rich-text segment; value is the type string the server sends.
 */
enum class SpanType(val value: String) {
    @SerializedName("plain")
    Plain("plain"),

    @SerializedName("hashtag")
    Hashtag("hashtag"),

    @SerializedName("mention")
    Mention("mention"),

    @SerializedName("link")
    Link("link"),
}
