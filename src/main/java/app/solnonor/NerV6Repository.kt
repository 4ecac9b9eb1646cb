/*
 * Loads story lists and single pages from the story API as cold flows, attaching the current auth
 * token to each request. Every collection reads the token anew and fails with NotLoginException
 * when none is available; the token lookup and the request both run on the IO dispatcher.
 */
package app.solnonor

import app.utils.AuthProviderHolder
import app.utils.AuthTokenProvider
import imageupload.ServiceFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import tw.welvivel.common.exceptions.NotLoginException

class NerV6Repository : StoryDataSource {
  private val nerV6Api = ServiceFactory.MultipartApiFactory().create(StoryApi::class.java)
  private val userInfoUtils: AuthTokenProvider = AuthProviderHolder.factory.getInstance().authProvider
  private val tokenFlow = flow {
    // Runs on each collection, so a token that changes between collections is picked up.
    emit(userInfoUtils.getAuthToken() ?: throw NotLoginException())
  }

  private fun <T> makeRequest(request: suspend (token: String) -> T): Flow<T> {
    return tokenFlow
      .flatMapLatest { token -> flow { emit(request(token)) } }
      .`catch` { throw it }
      .flowOn(Dispatchers.IO)
  }

  override fun observeStories(
    guildId: Long,
    filter: String,
  ): Flow<StoryListDto> {
    return makeRequest { token -> nerV6Api.loadStories(token, guildId, 50, filter) }
  }

  override fun observeStory(storyId: Long): Flow<PageDto> {
    return makeRequest { token -> nerV6Api.loadPage(token, storyId, 50) }
  }
}
