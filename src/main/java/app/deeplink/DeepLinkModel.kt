/*
 * Action string with string parameters; as a data class, it is compared by value.
 */
package app.deeplink

data class DeepLinkModel(
    val action: String,
    val params: Map<String, String>
)
