/*
 * Turns a possibly null comment payload into a domain comment or null.
 */
package app.comment.dto

import app.story3.CommentDomain

interface CommentConverter {
    fun toComment(dto: CommentDto?): CommentDomain?
}
