package app.fontsize

/**
 * The app font sizes; value is what the "key_app_font_size" preference stores and
 * HomeActivity.applyFontScale reads (0 follows the system, 1 is the default size).
 */
enum class FontSize(val value: Int) {
    System(0),
    Default(1),
    Large(2),
    Larger(3),
    Huge(4),
    Largest(5),
}
