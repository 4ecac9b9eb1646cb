/*
 * Closed set of five singleton states for the user's login and registration.
 */
package app.logo

sealed class UserStatus {
    object Empty : UserStatus()
    object NotLoggedIn : UserStatus()
    object Loaded : UserStatus()
    object Failed : UserStatus()
    object Unregistered : UserStatus()
}
