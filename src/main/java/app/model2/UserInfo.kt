/*
 * Holds a user id and a mutable nickname; since equals is not overridden, equality is by
 * reference.
 */
package app.model2

class UserInfo(
    val userId: Long,
    var nickname: String
)
