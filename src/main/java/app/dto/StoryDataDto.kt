/*
 * Holds a story's decoded content: author and author relation, cover pictures, timestamps, rich
 * and plain titles, trend and collaboration levels, and body text. Seven fields are nullable and
 * may be absent, while collabLevel, titleText and content are lateinit and must be set before
 * equals, hashCode or toString run. Gson writes every field through reflection, because all
 * setters are private.
 */
package app.dto

import app.model2.CommonPictureFormatDto
import app.ui.listeners.CollabLevel
import app.ui.listeners.TrendLevel
import com.google.gson.annotations.SerializedName

class StoryDataDto {
    @SerializedName("author")
    var author: UserDto? = null
        private set

    @SerializedName("authorRelation")
    var authorRelation: StoryRelation? = null
        private set

    @SerializedName("cover")
    var cover: List<CommonPictureFormatDto>? = null
        private set

    @SerializedName("createAt")
    var createAt: Long? = null
        private set

    @SerializedName("editAt")
    var editAt: Long? = null
        private set
    @SerializedName("title")
    var title: List<TextRichDto>? = null
        private set

    @SerializedName("trendLevel")
    var trendLevel: TrendLevel? = null
        private set

    /**
     * Unlike trendLevel, collabLevel has no null default, so JSON without it leaves the field
     * unset and any read throws UninitializedPropertyAccessException.
     */
    @SerializedName("collabLevel")
    lateinit var collabLevel: CollabLevel
        private set

    @SerializedName("titleText")
    lateinit var titleText: String
        private set

    @SerializedName("content")
    lateinit var content: String
        private set
    /**
     * Folds ten fields in declaration order with the *31 rule, and each null adds 0; if only
     * collabLevel, titleText and content are set, the result depends on those three alone.
     */
    override fun hashCode(): Int {
        var result = author?.hashCode() ?: 0
        result = result * 31 + (authorRelation?.hashCode() ?: 0)
        result = result * 31 + (cover?.hashCode() ?: 0)
        result = result * 31 + (createAt?.hashCode() ?: 0)
        result = result * 31 + (editAt?.hashCode() ?: 0)
        result = result * 31 + (title?.hashCode() ?: 0)
        result = result * 31 + (trendLevel?.hashCode() ?: 0)
        result = result * 31 + collabLevel.hashCode()
        result = result * 31 + titleText.hashCode()
        result = result * 31 + content.hashCode()
        return result
    }

    /**
     * Labels its output DataDto rather than with the class name, so log lines show that prefix.
     */
    override fun toString(): String {
        return "DataDto(" +
                "author=$author, " +
                "authorRelation=$authorRelation, " +
                "cover=$cover, " +
                "createAt=$createAt, " +
                "editAt=$editAt, " +
                "title=$title, " +
                "trendLevel=$trendLevel, " +
                "collabLevel=$collabLevel, " +
                "titleText=$titleText, " +
                "content=$content" +
                ")"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StoryDataDto) return false
        if (author != other.author) return false
        if (authorRelation != other.authorRelation) return false
        if (cover != other.cover) return false
        if (createAt != other.createAt) return false
        if (editAt != other.editAt) return false
        if (title != other.title) return false
        if (trendLevel != other.trendLevel) return false
        if (collabLevel != other.collabLevel) return false
        if (titleText != other.titleText) return false
        if (content != other.content) return false
        return true
    }
}
