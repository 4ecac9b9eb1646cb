/*
 * Contract for turning an AuthorDto into an AuthorDomain, or null when it is rejected.
 */
package app.profile.data

import domain.AuthorDomain

interface AuthorMapper {
    fun mapAuthor(dto: AuthorDto): AuthorDomain?
}
