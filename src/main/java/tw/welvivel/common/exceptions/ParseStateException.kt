package tw.welvivel.common.exceptions

/**
 * 解析時，狀態找不到
 */
class ParseStateException : RuntimeException()
