/*
 * Contract for turning an emoji list response into paging metadata and users.
 */
package emojilist

import app.model2.Meta
import app.story.remote.EmojiListDto

interface EmojiListMapper {
    fun map(dto: EmojiListDto): Pair<Meta, List<UserModel>>
}
