/*
 * Dialog callback that starts the activity's loginNavigator, then finishes the onboarding
 * activity.
 */
package onboarding

import android.content.DialogInterface

import tw.welvivel.miin.onboarding.app.OnboardingActivity

class FinishOnboardingListener(val activity: OnboardingActivity) :
    (DialogInterface) -> Unit {
    override fun invoke(it: DialogInterface) {
        activity.loginNavigator.start()
        activity.finish()
    }
}
