/*
 * Turns hashtag and mention search results into display-ready suggestion lists, or into a loading
 * state.
 */
package app.weldelia

import search.HashtagDomain
import search.Result
import search.UserDomain
import ui.suggestions.HashtagSuggestion
import ui.suggestions.MentionSuggestion

interface SearchResultMapper {
  fun mapHashtags(domain: Result<List<HashtagDomain>>): SearchResult<List<HashtagSuggestion>>
  fun mapMentions(domain: Result<List<UserDomain>>): SearchResult<List<MentionSuggestion>>
}
