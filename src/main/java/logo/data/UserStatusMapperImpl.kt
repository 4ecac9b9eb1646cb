/*
 * Gives Loaded only when the state equals BlockState.Normal's value and profile data is present;
 * anything else gives Failed.
 */
package logo.data

import app.logo.UserStatus
import app.model2.BlockState

internal class UserStatusMapperImpl : UserStatusMapper {

    override fun toUserStatus(dto: MeResponseDto): UserStatus {
        return when {
            dto.me.state == BlockState.Normal.value && dto.me.data != null -> UserStatus.Loaded

            else -> UserStatus.Failed
        }

    }
}
