/*
 * Event subtype that only fixes eventType to the identify marker.
 */
package analytics

class IdentifyEvent(
) : Event() {
    override var eventType = "\$identify"
}
