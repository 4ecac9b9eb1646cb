/*
 * Group-identify event whose hasUserId requires both group type and group name.
 */
package analytics

class GroupIdentifyEvent(
) : Event() {
    override var eventType = "\$groupidentify"

    override val hasUserId: Boolean
        get() = amplitudeGroupType != null && amplitudeGroupName != null
}
