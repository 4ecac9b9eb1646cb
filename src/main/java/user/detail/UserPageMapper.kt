/*
 * Contract converting a full user page response into UserDetailDomain.
 */
package user.detail

import user.domain.UserDetailDomain

interface UserPageMapper {
    fun map(dto: UserPageDto): UserDetailDomain
}
