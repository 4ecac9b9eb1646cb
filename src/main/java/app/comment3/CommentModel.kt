/*
 * Holds a rendered comment: text carrying style spans, plus an audio URL.
 */
package app.comment3

import android.text.Spannable

data class CommentModel(
    val text: Spannable,
    val audioUrl: String,
)
