/*
 * Turns a comment author payload into a domain author, or null.
 */
package app.comment.dto

import app.story3.AuthorDomain

interface AuthorConverter {
    fun toAuthor(dto: AuthorDto): AuthorDomain?
}
