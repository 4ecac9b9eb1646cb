/*
 * Defines a closed set of action values: four payload-free singletons and six data classes
 * carrying story page data, one comment, user lists, hashtag lists, a comment collection or a
 * created comment's id. Consumers can branch on the concrete subtype to read the payload.
 */
package app.domain

import app.model2.CommentId

/**
 * Sealed, so every subtype is declared here and a when over a StoryAction can be exhaustive
 * without an else branch.
 */
sealed class StoryAction {
    /**
     * These objects are singletons compared by identity and carry no data.
     */
    object RetryAction : StoryAction()
    object RefreshAction : StoryAction()
    object SkipAction : StoryAction()
    object DismissAction : StoryAction()

    /**
     * The first six fields are required, and the last five may be null.
     */
    data class StoryPageAction(
        val story: PostDomain,
        val comments: CommentsDomain,
        val nationSources: NationSourcesDomain,
        val nerSources: NerSourcesDomain,
        val newsSources: NewsSourcesDomain,
        val socialSources: SocialSourcesDomain,
        val parentStory: PostItemDomain?,
        val infodemicSource: InfodemicSourceDomain?,
        val factSource: FactSourcesDomain?,
        val relatedStory: AttachmentsDomain?,
        val tterSource: List<TTERDomain>?
    ) : StoryAction() {
        /**
         * Prints the label StoryPage instead of the generated StoryPageAction and lists all eleven
         * fields in declaration order.
         */
        override fun toString(): String =
            "StoryPage(story=$story, comments=$comments, nationSources=$nationSources, nerSources=$nerSources, " +
                "newsSources=$newsSources, socialSources=$socialSources, parentStory=$parentStory, " +
                "infodemicSource=$infodemicSource, factSource=$factSource, relatedStory=$relatedStory, " +
                "tterSource=$tterSource)"
    }

    data class CommentAction(val comment: CommentDomain) : StoryAction() {
        /**
         * Each override below likewise drops the Action suffix from the printed label.
         */
        override fun toString(): String = "Comment(comment=$comment)"
    }

    data class MentionAction(val users: List<UserDomain>) : StoryAction() {
        override fun toString(): String = "Mention(users=$users)"
    }

    data class HashtagAction(val hashtags: List<HashtagDomain>) : StoryAction() {
        override fun toString(): String = "Hashtag(hashtags=$hashtags)"
    }

    data class CommentsAction(val comments: CommentsDomain) : StoryAction() {
        override fun toString(): String = "Comments(comments=$comments)"
    }

    /**
     * Holds only the identifier.
     */
    data class CreateCommentAction(val commentId: CommentId) : StoryAction() {
        override fun toString(): String = "CreateComment(commentId=$commentId)"
    }
}
