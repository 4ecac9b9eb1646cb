/*
 * Exception subclass with no message or fields, recognised by type alone.
 */
package tw.welvivel.common.exceptions

class UserUnregisteredException : Exception()
