/*
 * Bundles a list of FactSourceDomain entries with one shared CommonMeta.
 */
package app.domain

import app.model2.CommonMeta

data class FactSourcesDomain(
    val factSourceList: List<FactSourceDomain>,
    val meta: CommonMeta,
)
