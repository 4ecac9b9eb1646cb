/*
 * On confirmation, stops the fragment's upload service, then has its view model delete the
 * account.
 */
package app.listeners2

import android.content.DialogInterface

class DeleteConfirmListener(
    private val fragment: SettingFragment
) : Function1<DialogInterface, Unit> {
    override fun invoke(dialog: DialogInterface) {
        fragment.stopUploadService()
        fragment.viewModel.deleteAccount()
    }
}
