/*
 * Contract for turning a CommentDto into a domain comment, or null when unusable.
 */
package app.dto

import app.domain.CommentDomain

interface CommentMapper {
    fun toComment(dto: CommentDto): CommentDomain?
}
