package app.darkmode2

/**
 * The dark mode choices; value is what the "key_dark_mode" preference stores.
 */
enum class DarkModeType(val value: Int) {
    SystemDefault(0),
    LightMode(1),
    DarkMode(2),
}
