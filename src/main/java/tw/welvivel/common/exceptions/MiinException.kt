/*
 * RuntimeException that passes its required message straight to the superclass constructor.
 */
package tw.welvivel.common.exceptions

class MiinException(message: String) : RuntimeException(message)
