/*
 * Declares conversion of one UserDetailDomain into a UserDetailModel.
 */
package userdetail

import user.domain.UserDetailDomain

interface UserDetailMapper {
    fun map(domain: UserDetailDomain): UserDetailModel
}
