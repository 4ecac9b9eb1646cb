package tw.welvivel.common.exceptions

/**
 * story 無效時觸發
 */
class StoryInvalidException : RuntimeException()
