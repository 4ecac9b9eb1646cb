/*
 * Handles a click for a fragment by switching on a stored type code. Code 0 treats the fragment as
 * a LanguageSettingFragment and calls W() on its parent fragment manager. Any other code treats it
 * as a UserProfileFragment and has that fragment's navigator clear the back stack of its parent
 * fragment manager. A fragment of the wrong type for the code fails with a ClassCastException at
 * click time.
 */
package app.ui.listeners2;

import android.view.View;

import app.navigation2.ManagerNavigator;

import app.story4.UserProfileFragment;

import player.ui.BindingFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ViewClickListener implements View.OnClickListener {
    public final int viewEventType;
    public final BindingFragment viewEventListener;

    @Override
    public final void onClick(View view) {
        switch (this.viewEventType) {
            case 0:
                LanguageSettingFragment languageSettingFragment = (LanguageSettingFragment) this.viewEventListener;
                LanguageSettingFragment.Companion companion = LanguageSettingFragment.COMPANION;
                Intrinsics.checkNotNullParameter(languageSettingFragment, "this$0");
                languageSettingFragment.getParentFragmentManager().W();
                return;
            default:
                UserProfileFragment userProfileFragment = (UserProfileFragment) this.viewEventListener;
                UserProfileFragment.Companion profileCompanion = UserProfileFragment.Companion;
                Intrinsics.checkNotNullParameter(userProfileFragment, "this$0");
                ManagerNavigator managerNavigator = userProfileFragment.userProfileDetailNavigator;
                // The navigator must be set before the click; if not,
                // UninitializedPropertyAccessException is thrown and the throw null after it is
                // never reached.
                if (managerNavigator != null) {
                    managerNavigator.clearBackStack(userProfileFragment.getParentFragmentManager());
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("userProfileDetailNavigator");
                    throw null;
                }
        }
    }

    /**
     * Only 0 selects the language path; every other value, including negatives, takes the profile
     * path.
     */
    public ViewClickListener(BindingFragment bindingFragment, int i) {
        this.viewEventType = i;
        this.viewEventListener = bindingFragment;
    }
}
