/*
 * Fetches one page of social sources through the repository's API and emits the response into the
 * flow being collected.
 */
package app.story.remote

import app.utils.AuthTokenProvider
import kotlinx.coroutines.flow.FlowCollector
import tw.welvivel.common.exceptions.NotLoginException

internal suspend fun FlowCollector<SocialListDto>.emitSocialList(
    repository: StoryV5RepositoryImpl,
    since: Long,
    limit: Int,
    cursor: String,
) {
    // The token is resolved first, and a null token makes the lambda throw NotLoginException, so
    // no request is sent and nothing is emitted.
    emit(
        repository.api.getSocial(
            authorization = requireNotNull(AuthTokenProvider.getAuthToken(repository.userInfoUtils)) { throw NotLoginException() },
            limit = limit,
            cursor = cursor,
            createAt = since,
        )
    )
}
