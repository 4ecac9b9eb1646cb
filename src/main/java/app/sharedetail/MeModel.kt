/*
 * Identity and avatar URL of the signed-in user, as shown on the share detail screen.
 */
package app.sharedetail

import app.model2.UserId

data class MeModel(
    val userId: UserId,
    val avatar: String?
)
