package app.domain

import app.dto.ImageSource
import app.dto.StoryRelation
import app.model2.ReactionDomain
import app.model2.TextRichDomain
import app.ui.listeners.TrendLevel
import java.util.Date

/**
 * The main story of a story page, in the order StoryDtoMapper.toPage builds it.
 */
data class PostDomain(
    val state: ImageSource,
    val storyId: Long,
    val shareLink: String,
    val createTime: Date,
    val edited: Boolean,
    val title: List<TextRichDomain>,
    val content: List<TextRichDomain>,
    val images: List<ImageRichDomain>,
    val audioUrl: String,
    val audioText: String,
    val trendLevel: TrendLevel,
    val commentCount: Long,
    val newsCount: Long,
    val socialCount: Long,
    val user: UserDomain,
    val relation: StoryRelation,
    val reactions: List<ReactionDomain>,
    val myReaction: String,
    val translation: TranslationDomain,
    val parentStory: PostItemDomain?,
)
