package app.story2

/**
 * Whether a translation is shown (On), offered but hidden (Off) or not offered (None).
 */
enum class ToggleState {
    None,
    Off,
    On
}
