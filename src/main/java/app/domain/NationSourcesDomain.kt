/*
 * Wraps a list of NationSourceDomain entries in one value.
 */
package app.domain

data class NationSourcesDomain(
    val nationSourceList: List<NationSourceDomain>,
)
