/*
 * Presenter operations for the user detail screen: attach a view, then load.
 */
package userdetail2

interface UserDetailPresenterContract {

    fun loadUserPage()

    fun attachView(view: UserDetailView)
}
