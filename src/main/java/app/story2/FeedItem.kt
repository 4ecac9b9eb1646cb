/*
 * Defines the closed set of rows a story feed can hold, each subclass fixing its StoryItemType
 * through the constructor so the kind is known without inspecting the payload. Rows with data are
 * data classes and rows without data are singletons.
 */
package app.story2

import app.model2.CommonMeta

sealed class FeedItem(val itemType: StoryItemType) {

    /**
     * Returns the enum position of the item's type, so the value changes if StoryItemType entries
     * are reordered.
     */
    fun typeOrdinal(): Int  = itemType.ordinal

    data class Status(val status: StatusModel) : FeedItem(StoryItemType.StoryStatus)

    data class Content(val content : ContentModel) : FeedItem(StoryItemType.Story)

    /**
     * Both comment variants return the same CommentModel through provide(); they differ only in
     * the item type they report.
     */
    data class Comment(val comment: app.story2.CommentModel):HandlerProvider, FeedItem(StoryItemType.Comment) {
        override fun provide() = comment
    }

    data class CommentBlocked(val comment: app.story2.CommentModel):HandlerProvider , FeedItem(StoryItemType.CommentBlocked) {
        override fun provide() = comment
    }

    /**
     * Payload-free rows are objects, so every use is the same instance and equality is identity.
     */
    object MoreCommentItem : FeedItem(StoryItemType.MoreComment)

    object NextItem: FeedItem(StoryItemType.Next)

    data class CommentSortType(val type: app.story2.CommentSortType): FeedItem(StoryItemType.CommentSortType);

    object PreviousCommentItem: FeedItem(StoryItemType.PreviousComment)

    /**
     * The count is stored apart from the list, so nothing here ties it to the list's size.
     */
    data class News(val news:List<app.story2.NewsModel>,val newsCount : Long,val isShowingSeeAll:Boolean): FeedItem(StoryItemType.News)

    data class SimilarStory(val data:List<app.dto.SimilarStoryData>,val meta: CommonMeta): FeedItem(StoryItemType.SimilarStory)

    data class Social(val socials:List<app.story2.SocialModel>,val socialCount : Long,val isShowingSeeAll:Boolean): FeedItem(StoryItemType.Social)

    data class Infodemic(val infodemic : app.story2.InfodemicModel): FeedItem(StoryItemType.Infodemic)

    data class NER(val ner: List<app.story2.NerModel>) : FeedItem(StoryItemType.Ner)

    data class Nation(val nations: List<NationModel>) : FeedItem(StoryItemType.Nation)

    data class FactCheck(val list: List<app.dto.FactCheckDataDto>,val meta:CommonMeta): FeedItem(StoryItemType.FactCheck)

    data class TTER(val tters: List<TTERItem>) : FeedItem(StoryItemType.Tter)

    /**
     * TTERItem does not extend FeedItem, so it is never a row itself; it only holds the entries of
     * a TTER item.
     */
    data class TTERItem(
        val loc: String,
        val title: String,
        val url: String,
        val imageUrl: String
    )
}
