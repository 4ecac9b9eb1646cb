/*
 * Maps search results to suggestion lists: Result.Empty becomes LoadingResult and Result.Success
 * becomes Success. A short list ends in a blank filler whose numeric field carries the leftover
 * height in pixels, so the items plus the filler come to about 200 dp. An empty data list yields
 * two blank placeholders instead. Hashtags get a '#' prefix when it is missing. Mentions get an
 * '@' username, nickname, badge and an avatar URL picked for the extra-small size.
 */
package app.weldelia

import app.stream.StreamFactory
import search.HashtagDomain
import search.Result
import search.UserDomain
import ui.suggestions.HashtagSuggestion
import ui.suggestions.MentionSuggestion
import app.utils.PictureSelector
import app.utils.ResourceHelper
import util.AppUtils.dpToPixels

class SearchResultMapperImpl(
    private val resUtils: ResourceHelper,
    private val spanFormatter: PictureSelector,
    private val mentionFormatter: StreamFactory
) : SearchResultMapper {

  override fun mapHashtags(domain: Result<List<HashtagDomain>>): SearchResult<List<HashtagSuggestion>> =
      when (domain) {
        is Result.Empty -> SearchResult.LoadingResult
        is Result.Success -> {
          val suggests = if (domain.data.isEmpty()) {
            // The placeholders' numeric fields hold Int.MIN_VALUE and then the full 200 dp height.
            mutableListOf(
                HashtagSuggestion("", Int.MIN_VALUE),
                HashtagSuggestion("", dpToPixels(200))
            )
          } else {
            val suggests = mutableListOf<HashtagSuggestion>()
            domain.data.forEach {
              suggests.add(
                  HashtagSuggestion(
                      if (it.query.startsWith('#')) it.query else "#${it.query}",
                      it.storyCount
                  )
              )
            }
            if (suggests.size < 6) {
              val topMargin = dpToPixels(200)
              val tinyHashtagHeight = dpToPixels(38)
              // Five hashtags leave 200 − 5·38 = 10 dp of filler; six or more get no filler.
              val spaceNeededForDivider = topMargin - suggests.size * tinyHashtagHeight
              suggests.add(HashtagSuggestion("", spaceNeededForDivider))
            }
            suggests
          }
          SearchResult.Success(suggests)
        }
      }

  override fun mapMentions(domain: Result<List<UserDomain>>): SearchResult<List<MentionSuggestion>> =
      when (domain) {
        is Result.Empty -> SearchResult.LoadingResult
        is Result.Success -> {
          val suggests = if (domain.data.isEmpty()) {
            mutableListOf(
                MentionSuggestion(0, "", "", null, null),
                MentionSuggestion(dpToPixels(200).toLong(), "", "", null, null)
            )
          } else {
            val suggests = domain.data.map {
              MentionSuggestion(
                  it.userId.value,
                  "@${it.username}",
                  it.nickname,
                  spanFormatter.pickPictureUrl(
                      resUtils.getAvatarXsmallSize(),
                      it.images.filterNotNull().map { image -> mentionFormatter.newStream(image.width, image.url) }
                  ) ?: "",
                  it.badge
              )
            }.toMutableList()
            if (suggests.size < 4) {
              // set height of suggestions output
              val topMargin = dpToPixels(200)
              val individualItemHeight = dpToPixels(58)
              // Two mentions leave 200 − 2·58 = 84 dp of filler; four or more get no filler.
              val spaceNeededForDivider =
                  (topMargin - individualItemHeight * suggests.size).toLong()
              suggests.add(MentionSuggestion(spaceNeededForDivider, "", "", null, null))
            }
            suggests
          }
          SearchResult.Success(suggests)
        }
      }
}
