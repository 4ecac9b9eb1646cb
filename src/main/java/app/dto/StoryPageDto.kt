/*
 * Gson-mapped story page bundling the story, an optional parent, comments and every kind of source
 * list, with each paged list paired with its own CursorMeta. StoryResultMapperImpl.mapStoryPage
 * turns the whole bundle into one StoryPageAction.
 */
package app.dto

import app.model2.CursorMeta
import com.google.gson.annotations.SerializedName

/**
 * Only comments lacks SerializedName, so Gson's default naming reads it from the "comments" key;
 * being var, it is the one field that can be reassigned after parsing.
 */
data class StoryPageDto(
    @SerializedName("story") val story: StoryDto,
    @SerializedName("parentStory") val parentStory: ParentStoryDto? = null,
    var comments: List<CommentDto>,
    @SerializedName("nationSources") val nationSources: List<NationSourceDto>,
    @SerializedName("nerSources") val nerSources: List<NerSourceDto>,
    @SerializedName("newsSources") val newsSources: List<NewsSourceDto>,
    @SerializedName("newsSourceMeta") val newsSourceMeta: CursorMeta,
    @SerializedName("socialSources") val socialSources: List<SocialSourceDto>,
    @SerializedName("socialSourceMeta") val socialSourceMeta: CursorMeta,
    @SerializedName("infodemicSources") val infodemicSources: List<InfodemicSourceDto>,
    @SerializedName("relatedStories") val relatedStories: List<ParentStoryDto>,
    @SerializedName("relatedStoryMeta") val relatedStoryMeta: CursorMeta,
    @SerializedName("factSources") val factSources: List<FactSourceDto>,
    @SerializedName("factSourceMeta") val factSourceMeta: CursorMeta,
    @SerializedName("tterSources") val tterSources: List<TTerSourceDto>,
)
