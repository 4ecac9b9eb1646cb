/*
 * RuntimeException subclass with no message or fields; only its type matters.
 */
package tw.welvivel.common.exceptions

class TooManyInvalidCodeRequestException : RuntimeException()
