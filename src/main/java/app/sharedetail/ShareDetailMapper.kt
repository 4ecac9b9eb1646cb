/*
 * Converts domain Results into the screen's own Result type. Story detail and user info also take
 * ScreenInfo for sizing, while the user and hashtag lists become mention and hashtag suggestions.
 */
package app.sharedetail

import app.story.domain.HashtagDomain
import app.story.domain.MeDomain
import app.story.domain.Result as DomainResult
import app.story.domain.StoryDomain
import app.story.domain.UserDomain
import screen.ScreenInfo
import ui.suggestions.HashtagSuggestion
import ui.suggestions.MentionSuggestion

interface ShareDetailMapper {
    fun mapDetail(domain: DomainResult<StoryDomain>, screenInfo: ScreenInfo): app.sharedetail.Result<StoryModel>
    fun mapMeInfo(domain: DomainResult<MeDomain>, screenInfo: ScreenInfo): app.sharedetail.Result<MeModel>
    fun mapUsers(domain: DomainResult<List<UserDomain>>): app.sharedetail.Result<List<MentionSuggestion>>

    fun mapHashtags(domain: DomainResult<List<HashtagDomain>>): app.sharedetail.Result<List<HashtagSuggestion>>
}
