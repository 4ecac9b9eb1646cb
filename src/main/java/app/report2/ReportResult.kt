package app.report2

/**
 * Outcome of one report submit: sent, refused by the server, not signed in, or Other picked with
 * no reason typed.
 */
enum class ReportResult {
    Success,
    Failure,
    NeedLogin,
    EmptyOtherReason,
}
