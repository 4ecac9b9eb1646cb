package app.channel.explore

/**
 * The order of the explore channel list; key is the `order` value sent with user:list.
 */
enum class ChannelFilter(val key: String) {
    FollowerCount("followerCount"),
    CreateTime("createAt"),
}
