package verifyphone.data

/**
 * Creates the [PhoneDto] request bodies.
 */
class PhoneDtoFactory {

    /**
     * Called once per sendPhone with the caller's country code and number.
     */
    fun create(countryCode: String, number: String): PhoneDto = PhoneDto(countryCode, number)
}
