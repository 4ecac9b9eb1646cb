/*
 * Maps a user DTO to a domain user; null is allowed.
 */
package app.dto

import app.domain.UserDomain

interface ResponseConverter {
    fun convert(user: UserDto): UserDomain?
}
