/*
 * Screen callbacks for the hashtag page. On Success getFirst calls showHashtagHome before
 * showItems, and otherwise showEmpty or showError. The view also carries Readiness and
 * StoryActionListener.
 */
package app.hashtag2

import app.model2.FollowRelation
import app.ui.Readiness
import app.ui.listeners.StoryActionListener

interface HashtagView: Readiness, StoryActionListener {
    fun showHashtagHome(model: HashtagHomeModel)
    fun showItems(models: List<HashtagItem>)
    fun addItems(models: List<HashtagItem>)
    fun showLoading()
    fun hideLoading()
    fun showEmpty()
    fun showError(message: String?)
    fun showMessage(message: String?)
    fun showRelation(relation: FollowRelation)
    fun showFollowState(relation: FollowRelation)
}
