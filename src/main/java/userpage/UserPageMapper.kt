/*
 * Turns one whole UserPageDto into a single UserDetail.
 */
package userpage

import domain.model.UserDetail

interface UserPageMapper {
    fun map(dto: UserPageDto): UserDetail
}
