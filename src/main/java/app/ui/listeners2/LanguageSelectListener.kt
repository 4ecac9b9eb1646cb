/*
 * Callback through which a tapped language row hands its AppLanguageModel to the screen that owns
 * the list.
 */
package app.ui.listeners2

import app.language.AppLanguageModel

interface LanguageSelectListener {
    fun onLanguageSelected(
        index: AppLanguageModel
    )
}
