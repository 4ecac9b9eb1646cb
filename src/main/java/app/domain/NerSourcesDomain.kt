/*
 * Wraps a story's entity (NER) sources in one list for the page.
 */
package app.domain

data class NerSourcesDomain(
    val nerSources: List<NerSourceDomain>,
)
