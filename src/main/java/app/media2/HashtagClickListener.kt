package app.media2

/**
 * The target of DismissClickListener's kind 0: its callback, when set, is run by that listener.
 */
class HashtagClickListener(@JvmField val callback: Callback?) {
    interface Callback
}
