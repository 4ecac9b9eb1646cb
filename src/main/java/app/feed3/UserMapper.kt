/*
 * Contract for mapping a user DTO, returning null when the user is excluded.
 */
package app.feed3

import domain2.UserDomain

interface UserMapper {
    fun mapUser(dto: UserDto): UserDomain?
}
