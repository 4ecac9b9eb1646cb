package app.verify.ui

/**
 * The two pages of phone verification. PhoneCodeAdapter uses the ordinal as view type, so Phone
 * must stay first.
 */
enum class VerifyStep {
    Phone,
    Code,
}
