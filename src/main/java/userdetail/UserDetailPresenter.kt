/*
 * Declares binding a view and loading a user page by numeric id.
 */
package userdetail

interface UserDetailPresenter {
    fun attachView(view: UserDetailView)

    fun getUserPage(userId: Long)
}
