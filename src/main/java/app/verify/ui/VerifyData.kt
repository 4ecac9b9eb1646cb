package app.verify.ui

/**
 * Data for one verification step: its type, optional phone, optional code.
 */
data class VerifyData(val viewType: VerifyStep, val phoneNumber: String? = null, val code: String? = null)
