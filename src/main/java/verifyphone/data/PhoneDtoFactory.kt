package verifyphone.data

/**
 * Creates the [PhoneDto] request bodies.
 */
interface PhoneDtoFactory {

    /**
     * Called once per sendPhone with the caller's country code and number.
     */
    fun create(countryCode: String, number: String): PhoneDto
}
