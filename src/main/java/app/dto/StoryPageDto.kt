package app.dto

import app.model2.CursorMeta
import com.google.gson.annotations.SerializedName as b_2

/**
 * parentStory defaults to null and feeds the reshare field. Each paged source list has its own
 * CursorMeta, so sections page independently of one another.
 */
data class StoryPageDto(
    @b_2("story") val story: StoryDto,
    @b_2("parentStory") val parentStory: ParentStoryDto? = null,
    var comments: List<CommentDto>,
    @b_2("nationSources") val nationSources: List<NationSourceDto>,
    @b_2("nerSources") val nerSources: List<NerSourceDto>,
    @b_2("newsSources") val newsSources: List<NewsSourceDto>,
    @b_2("newsSourceMeta") val newsSourceMeta: CursorMeta,
    @b_2("socialSources") val socialSources: List<SocialSourceDto>,
    @b_2("socialSourceMeta") val socialSourceMeta: CursorMeta,
    @b_2("infodemicSources") val infodemicSources: List<InfodemicSourceDto>,
    @b_2("relatedStories") val relatedStories: List<ParentStoryDto>,
    @b_2("relatedStoryMeta") val relatedStoryMeta: CursorMeta,
    @b_2("factSources") val factSources: List<FactSourceDto>,
    @b_2("factSourceMeta") val factSourceMeta: CursorMeta,
    @b_2("tterSources") val tterSources: List<TTerSourceDto>,
)
