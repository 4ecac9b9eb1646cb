/*
 * Exception subclass with no message or fields, distinguished by type alone.
 */
package tw.welvivel.common.exceptions

class UserInvalidException : Exception()
