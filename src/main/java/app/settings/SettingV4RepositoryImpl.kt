/*
 * Wraps each settings endpoint in a cold Flow that emits one value and runs on the IO dispatcher.
 * Every call except the server-status fetch first reads an auth token and fails with
 * NotLoginException when none exists. Two flows map a known server error reason to a typed
 * exception and otherwise rethrow the original error.
 */
package app.settings

import app.utils.AuthProviderHolder
import app.utils.AuthTokenProvider
import imageupload.ServiceFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import org.json.JSONObject
import retrofit2.HttpException
import tw.welvivel.common.exceptions.NotLoginException
import tw.welvivel.common.exceptions.UserNameInvalidException
import tw.welvivel.common.exceptions.UserUnregisteredException

class SettingV4RepositoryImpl : SettingsRepository {

    /**
     * Resolved once at construction and shared by every flow here, though the token itself is read
     * again on each collection.
     */
    private val userInfoUtils: AuthTokenProvider = AuthProviderHolder.factory.getInstance().authProvider

    private val api: SettingsApi =
        ServiceFactory.MultipartApiFactory().create(SettingsApi::class.java)

    /**
     * Emits only whether the status was successful, so a rejected deletion yields false rather
     * than an error.
     */
    override fun deleteAccount(): Flow<Boolean> =
        flow {
            val token = userInfoUtils.getAuthToken() ?: throw NotLoginException()
            emit(api.deleteAccount(token).isSuccessful)
        }.flowOn(Dispatchers.IO)

    override fun observeOnboarding(username: String): Flow<OnboardingRegisterDto> = flow {
        val token = userInfoUtils.getAuthToken() ?: throw NotLoginException()

        emit(
            api.registerOnboarding(
                token,
                OnboardingRequestBody(username)
            )
        )
    }.catch {
        // Only an HttpException has an error body; any other failure leaves this null and goes
        // straight to the rethrow.
        val error = (it as? HttpException)?.response()?.errorBody()?.string()

        // The first entry of "reasons" is read, and bad JSON or an empty array becomes null, so
        // only a body like {"reasons":["invalid_username"]} throws UserNameInvalidException.
        error?.let { message ->

            when (runCatching { JSONObject(message).getJSONArray("reasons").getString(0) }.getOrNull()) {
                "invalid_username" -> throw UserNameInvalidException()
                else -> Unit
            }
        }

        // Reached when no reason matched, so the collector still gets the original exception.
        throw it
    }.flowOn(Dispatchers.IO)

    override fun observeSettingPage(): Flow<SettingPageDto> = flow {
        val token = userInfoUtils.getAuthToken() ?: throw NotLoginException()
        emit(api.getSettingPage(token))
    }.flowOn(Dispatchers.IO)

    override fun observeAccount(): Flow<AccountDto> = flow {
        val token = userInfoUtils.getAuthToken() ?: throw NotLoginException()
        emit(api.getAccount(token))
    }.catch {
        // Parsed as in onboarding, but the mapped reason is "unregistered_user".
        val error = (it as? HttpException)?.response()?.errorBody()?.string()
        error?.let { message ->

            when (runCatching { JSONObject(message).getJSONArray("reasons").getString(0) }.getOrNull()) {
                "unregistered_user" -> throw UserUnregisteredException()
                else -> Unit
            }
        }

        throw it
    }.flowOn(Dispatchers.IO)

    override fun observeFeedbacks(page: Int, keyword: String): Flow<FeedbackListDto> = flow {
        val token = userInfoUtils.getAuthToken() ?: throw NotLoginException()
        emit(api.getFeedbackList(token, page, keyword))
    }.flowOn(Dispatchers.IO)

    override fun sendFeedback(source: FeedbackSource): Flow<Boolean> = flow {
        val token = userInfoUtils.getAuthToken() ?: throw NotLoginException()
        emit(api.submitFeedback(token, source.toDto()).isSuccessful)
    }.flowOn(Dispatchers.IO)

    override fun clearSettings(): Flow<ServerDto> = flow {
        // Needs no token, so this works while logged out.
        emit(api.getServerStatus("https://assets.example/system/meta.json"))
    }.flowOn(Dispatchers.IO)
}
