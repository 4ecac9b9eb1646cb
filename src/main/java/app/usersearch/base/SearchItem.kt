package app.usersearch.base

import app.model2.BadgeType

/**
 * These are rows of the search list. itemViewType() reports each row's view type: 1 for a user
 * and 2 for the footer.
 */
sealed class SearchItem : ViewTypeProvider {

    data class UserItem(
        val userId: Long,
        val avatarUrl: String,
        val userName: String,
        val nickName: String,
        val badge: BadgeType
    ) :
        SearchItem() {
        override fun itemViewType(): Int = 1

        override fun toString(): String =
            "User(id=$userId, avatarUrl=$avatarUrl, userName=$userName, nickName=$nickName, badge=$badge)"
    }

    object FooterItem : SearchItem() {
        override fun itemViewType(): Int = 2
    }
}
