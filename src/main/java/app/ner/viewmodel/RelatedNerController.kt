package app.ner.viewmodel

/**
 * Receives taps on a related entity of the NER page; NerFragment opens that entity's page.
 */
interface RelatedNerController {
    fun onRelatedNerClick(nerId: Long)
}
