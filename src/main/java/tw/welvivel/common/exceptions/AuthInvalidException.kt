/*
 * A plain Exception whose message comes from an optional constructor argument, defaulting to null.
 */
package tw.welvivel.common.exceptions

class AuthInvalidException(override val message: String? = null): Exception()
