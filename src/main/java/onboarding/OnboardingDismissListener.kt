/*
 * Dialog callback that only dismisses the dialog passed to it.
 */
package onboarding

import android.content.DialogInterface

object OnboardingDismissListener : (DialogInterface) -> Unit {
    override fun invoke(it: DialogInterface) = it.dismiss()
}
