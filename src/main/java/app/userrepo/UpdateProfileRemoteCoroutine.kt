/*
 * Sends the profile update with the given token and emits only whether the response reported
 * success, not its body.
 */
package app.userrepo

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Boolean>.updateProfileRemoteCoroutine(
    userV4Repository2: UserV4Repository2,
    token: String,
    updateProfileDto: UpdateProfileDto
) {
    val api = userV4Repository2.api
    val res = api.updateProfile(token, updateProfileDto)
    emit(res.isSuccessful)
}
