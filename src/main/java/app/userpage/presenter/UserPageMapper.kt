package app.userpage.presenter

import app.model2.FollowRelation
import screen.ScreenInfo
import user.page.domain.HomeDomain

/**
 * parseTab maps a server relation string; unknown values must still yield a FollowRelation.
 */
interface UserPageMapper {
    fun mapToState(
            result: user.page.domain.Result<HomeDomain>,
            screen: ScreenInfo
    ): Result<UserPageHomeModel>

    fun parseTab(tab: String): FollowRelation
}
