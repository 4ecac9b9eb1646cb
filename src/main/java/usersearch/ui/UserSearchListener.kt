/*
 * Row callbacks: the footer's load request plus opening a user's profile.
 */
package usersearch.ui

interface UserSearchListener : LoadListener {
    fun openUserProfile(userId : Long)
}
