/*
 * Names a hashtag by its text as a BaseEncoder link.
 */
package app.chat

data class HashtagLink(
    val hashtag: String
): BaseEncoder() {

    override fun toString(): String = "Hashtag(hashtag=$hashtag)"
}
