/*
 * RuntimeException subclass with no message or data, matched only by its type.
 */
package tw.welvivel.common.exceptions

class VerifyCodeExpiredException : RuntimeException()
