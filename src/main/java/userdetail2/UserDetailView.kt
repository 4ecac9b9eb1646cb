/*
 * Callbacks the presenter uses to show loaded details, a missing login or a failure.
 */
package userdetail2

interface UserDetailView {

    fun showUserDetail(detail: UserDetailModel)

    fun showNotLogin()

    fun showError()
}
