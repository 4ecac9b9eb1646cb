/*
 * On click, takes the FragmentSelector held by owner.fragmentSelector and calls select with the
 * result of owner.Y3() and the owner itself.
 */
package app.listeners2;

import android.view.View;

import app.navigation2.FragmentSelector;

public final class AccountClickListener implements View.OnClickListener {
    public final SettingFragment owner;

    public AccountClickListener(SettingFragment settingFragment) {
        this.owner = settingFragment;
    }

    @Override
    public final void onClick(View view) {
        SettingFragment owner = this.owner;
        SettingFragment.Companion companion = SettingFragment.Companion;
        ((FragmentSelector) owner.fragmentSelector.getValue()).select(owner.Y3(), owner);
    }
}
