package app.language

/**
 * An app language choice; code is the value stored under "key_app_language".
 */
enum class LanguageType(val code: Int) {
    SystemDefault(0),
    TraditionalChinese(1),
    English(2)
}
