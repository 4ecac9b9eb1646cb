/*
 * On click, takes the owner's SettingViewModel and passes a new LaunchVerifyFlow for it to
 * t5.b_2.g. The other arguments are a0.a_2.g of that view model, null, null and 3.
 */
package app.listeners2;

import android.view.View;

import app.setting.base.LaunchVerifyFlow;
import app.setting.base.SettingViewModel;

public final class LoadClickListener implements View.OnClickListener {
    public final SettingFragment owner;

    public LoadClickListener(SettingFragment settingFragment) {
        this.owner = settingFragment;
    }

    @Override
    public final void onClick(View it) {
        SettingFragment owner = this.owner;
        SettingFragment.Companion companion = SettingFragment.Companion;
        SettingViewModel viewModel = owner.getViewModel();
        t5.b_2.g(a0.a_2.g(viewModel), null, null, new LaunchVerifyFlow(viewModel, null), 3);
    }
}
