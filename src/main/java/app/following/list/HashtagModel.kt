/*
 * A following-list entry that carries only its hashtag text.
 */
package app.following.list

data class HashtagModel(val hashtag: String) : FollowingItem()
