package tw.welvivel.common.exceptions

/**
 * story 被刪除時觸發
 */
class StoryDeletedException : RuntimeException()
