/*
 * Contract for types that expose one nullable string through the value property.
 */
package app.model

interface ValueProvider {
    val value: String?
}
