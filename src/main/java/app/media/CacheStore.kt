package app.media

/**
 * A store the posting repository keeps beside its file store; it declares no members.
 */
interface CacheStore
