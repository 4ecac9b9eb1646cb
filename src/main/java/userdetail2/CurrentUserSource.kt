/*
 * Suspending lookup of the current user's domain details, which the presenter maps for display.
 */
package userdetail2

import domain.model.UserDetail

interface CurrentUserSource {

    suspend fun getCurrentUser(): UserDetail
}
