package ui.suggestions

/**
 * Told by SocialAutoCompleteTextView when the word at the cursor is a hashtag (#...) or a mention
 * (@...), with the word after its sign, so the host can look up suggestions.
 */
interface CallApiListener {
    fun onCallHashtagAPI(text: CharSequence)
    fun onCallMentionAPI(text: CharSequence)
}
