/*
 * Exception subclass holding no message or data, identified by its type only.
 */
package tw.welvivel.common.exceptions

class UserNameTooLongException : Exception()
