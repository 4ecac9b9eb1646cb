/*
 * Display contract for the share detail screen, which also receives URI mapping events through
 * UriMapListener. It renders the story, the signed-in user, the mention and hashtag suggestion
 * lists and images. It also switches between loading, retry, empty, message and toast states.
 */
package app.sharedetail

import app.model2.ResourceModel
import app.model2.StoryId
import app.model2.TextSpanDto
import app.ui.UriMapListener
import ui.suggestions.HashtagSuggestion
import ui.suggestions.MentionSuggestion

interface ShareDetailView : UriMapListener {
    fun showDetail(story: StoryModel)
    fun showPost(
        storyId: StoryId?,
        audioUrl: Long?,
        title: String?,
        audioTitle: Float?,
        pictures: List<ResourceModel>,
        storyTitle: List<TextSpanDto>,
        singleTitle: List<TextSpanDto>
    )
    fun showToast(message: String)
    fun showMeInfo(me: MeModel)
    fun showUsers(users: List<MentionSuggestion>)
    fun showHashtags(hashtags: List<HashtagSuggestion>)
    fun showRetry()
    fun showLoading()
    fun hideLoading()
    fun showImages(images: List<ResourceModel>)
    fun showEmptyState()
    fun showMessage(message: String)

}
