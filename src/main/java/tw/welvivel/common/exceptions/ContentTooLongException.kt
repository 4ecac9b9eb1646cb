/*
 * Exception that carries a fixed maxLength of 1000 for any catcher to read.
 */
package tw.welvivel.common.exceptions

class ContentTooLongException : Exception() {
    val maxLength = 1000
}
