/*
 * Wraps another LogoRemoteDataSource and turns 4xx failures of fetchUserStatus into a UserStatus.
 * Server status and reset pass straight through.
 */
package logo.data

import app.errorhandling.ErrorConverter
import app.logo.LoginServerStatus
import app.logo.UserStatus
import app.model2.ErrorReason
import app.model2.ResponseError as ErrorResponse
import logo.LogoRemoteDataSource
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.HttpException

class LogoRepositoryWithErrorHandling constructor(
    private val delegate: LogoRemoteDataSource,
    private val converterHolder: ErrorConverter,
) : LogoRemoteDataSource {

    override suspend fun fetchUserStatus(token: String): UserStatus {
        return try {
            delegate.fetchUserStatus(token)
        } catch (error: HttpException) {
            // Handle error per HTTP status code.
            if (error.code() / 100 != 4) {
                throw error
            }
            val converter = converterHolder.converter
            // The error body is converted and each reason string is mapped to an ErrorReason. A
            // missing response, body or reasons list gives an empty list.
            val reason = error.response()
                ?.errorBody()
                ?.let { converter.convert(it) }
                ?.reasons
                ?.map {
                    when (it) {
                        "unregistered_user" -> {
                            ErrorReason.UNREGISTER_USER
                        }
                        "blocked_user" -> {
                            ErrorReason.BLOCKED_USER
                        }
                        "blocked_story" -> {
                            ErrorReason.BLOCKED_STORY
                        }
                        "invalid_username" -> {
                            ErrorReason.INVALID_USERNAME
                        }
                        else -> {
                            ErrorReason.UNKNOWN
                        }
                    }
                }
                ?: emptyList()

            // Only the first reason counts. ["unregistered_user", "blocked_user"] gives
            // Unregistered, while an empty list or any other first reason gives Empty.
            when (reason.firstOrNull()) {
                ErrorReason.UNREGISTER_USER -> UserStatus.Unregistered
                else -> UserStatus.Empty
            }
        }
    }

    /**
     * No error handling here, so exceptions from the delegate reach the caller.
     */
    override suspend fun fetchServerStatus(): LoginServerStatus {
        return delegate.fetchServerStatus()
    }

    override fun reset() {
        delegate.reset()
    }
}
