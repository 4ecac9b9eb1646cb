/*
 * Converts a domain UserDetail into the UserDetailModel that the view displays.
 */
package userdetail2

import domain.model.UserDetail

interface UserDetailMapper {

    fun toUserDetailModel(domain: UserDetail): UserDetailModel
}
