/*
 * Callback interface that receives the text of a clicked hashtag.
 */
package app.content

interface OnHashtagClickListener {
    fun onHashtagClick(hashtag: String)
}
