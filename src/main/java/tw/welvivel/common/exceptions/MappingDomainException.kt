/*
 * RuntimeException subclass with no message or fields; only its type distinguishes it.
 */
package tw.welvivel.common.exceptions

class MappingDomainException : RuntimeException()
