/*
 * Callbacks for the three outcomes of a load: not logged in, loaded, or failed.
 */
package userdetail

interface UserDetailView {
    fun showNotLogin()

    fun showUserDetail(user: UserDetailModel)

    fun showError()
}
