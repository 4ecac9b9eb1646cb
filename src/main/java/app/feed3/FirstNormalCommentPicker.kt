/*
 * Picks the first comment whose censor state is Normal and builds a CommentDomain from its text
 * and mapped author.
 */
package app.feed3

import app.ui.listeners.CensorState
import domain2.CommentDomain

class FirstNormalCommentPicker(
    private val userMapper: UserMapper
) : CommentPicker {
    override fun pick(source: List<CommentDto>): CommentDomain? {
        // Only the first Normal comment is considered. If its author maps to null, the result is
        // null even when later comments would qualify.
        return source.firstOrNull { it.state == CensorState.Normal }?.let {comment->
            val author = comment.data.author!!
            val user = userMapper.mapUser(author)
            if (user == null){
                null
            }else{
                val text = comment.data.text!!
                CommentDomain(text, user)
            }
        }
    }
}
