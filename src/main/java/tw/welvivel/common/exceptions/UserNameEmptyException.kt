/*
 * Exception subclass carrying no message or data, matched only by type.
 */
package tw.welvivel.common.exceptions

class UserNameEmptyException : Exception()
