/*
 * Contract for turning a getMe response into the app's UserStatus.
 */
package logo.data

import app.logo.UserStatus

internal interface UserStatusMapper {

    fun toUserStatus(dto: MeResponseDto): UserStatus
}
