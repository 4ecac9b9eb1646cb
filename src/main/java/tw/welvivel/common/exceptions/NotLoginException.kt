/*
 * RuntimeException subclass without message or fields, identified only by its type.
 */
package tw.welvivel.common.exceptions

class NotLoginException : RuntimeException()
