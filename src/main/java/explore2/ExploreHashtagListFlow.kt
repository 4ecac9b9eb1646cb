package explore2

import kotlinx.coroutines.flow.FlowCollector
import tw.welvivel.common.exceptions.NotLoginException

// Loads one page of explore hashtags and emits it; requires a logged-in user.
internal suspend fun ExploreV5RepositoryImpl.emitExploreHashtagList(
    collector: FlowCollector<ExploreHashtagDto>,
    limit: Int,
    cursor: String
) {
    // The token is read before the call, so without a login no request is sent and nothing is
    // emitted.
    val auth = userInfoUtils.getAuthToken()
        ?: throw NotLoginException()
    collector.emit(api.getExploreHashtagList(auth, limit, cursor))
}
