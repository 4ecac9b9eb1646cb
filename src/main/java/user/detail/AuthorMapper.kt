/*
 * Contract turning an author DTO into a domain author, or null.
 */
package user.detail

import user.domain.AuthorDomain

interface AuthorMapper {
    fun map(
        dto: AuthorDto
    ): AuthorDomain?
}
