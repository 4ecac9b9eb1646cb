/*
 * Holds title and contents as TextRichDomain lists, plus one translated audio URL.
 */
package app.domain

import app.model2.TextRichDomain

data class TranslationDomain(
    val title: List<TextRichDomain>,
    val contents: List<TextRichDomain>,
    val translatedAudioUrl: String,
)
