/*
 * Turns an AuthorDto into an AuthorInfo, or null when no author results.
 */
package userpage

import domain.model.AuthorInfo

interface AuthorMapper {
    fun map(dto: AuthorDto): AuthorInfo?
}
