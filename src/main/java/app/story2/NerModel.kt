/*
 * Holds one named entity; coverUrl may be omitted when constructing.
 */
package app.story2

data class NerModel(
    val nerId: Long,
    val state: String,
    val name: String,
    val coverUrl : String = ""
)
