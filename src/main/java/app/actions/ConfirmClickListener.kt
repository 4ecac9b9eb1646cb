package app.actions

import android.content.DialogInterface

class ConfirmClickListener(private val fragment: ProfileEditorFragment) :
    (DialogInterface) -> Unit {
    /**
     * The dialog argument is ignored; confirming always submits through the presenter.
     */
    override fun invoke(p1: DialogInterface) {
        fragment.presenter.submit()
    }
}
