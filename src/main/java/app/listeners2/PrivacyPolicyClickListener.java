/*
 * On click, asks the owner's NamedNavigator to show the entry named by the url_privacy_policy
 * string. It uses the support fragment manager of the activity returned by owner.R3().
 */
package app.listeners2;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import app.navigation2.NamedNavigator;

import tw.welvivel.miin.R;

public final class PrivacyPolicyClickListener implements View.OnClickListener {
    public final SettingFragment owner;

    public PrivacyPolicyClickListener(SettingFragment settingFragment) {
        this.owner = settingFragment;
    }

    @Override
    public final void onClick(View it) {
        SettingFragment owner = this.owner;
        SettingFragment.Companion companion = SettingFragment.Companion;
        FragmentActivity obj = owner.R3();
        // Any result of R3() that is not an AppCompatActivity, including null, makes the click do
        // nothing.
        FragmentActivity activity = obj instanceof AppCompatActivity ? (AppCompatActivity) obj : null;
        if (activity != null) {
            ((NamedNavigator) owner.namedNavigator.getValue()).showNamed(activity.getSupportFragmentManager(), owner.getString(R.string.url_privacy_policy));
        }
    }
}
