package host

/**
 * System bar look and padding, set by the page that is shown.
 */
interface SystemUiController {
    fun applySystemUiStyle(style: SystemUiStyle)

    fun applyStatusBarPadding()
}
