package util

/**
 * Splits a comma-separated list of field names into a request field mask.
 */
fun String.toFieldMask(): List<String> = split(",")
