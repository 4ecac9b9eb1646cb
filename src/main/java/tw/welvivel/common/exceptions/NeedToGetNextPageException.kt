/*
 * Exception subclass with no message or extra data; catchers match on type.
 */
package tw.welvivel.common.exceptions

class NeedToGetNextPageException: Exception()
