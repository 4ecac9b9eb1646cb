/*
 * On click, stops the owner's upload service and the PlayerController instance, in that order.
 * Only afterwards does it pass a new LogoutCoroutine for the owner's view model to t5.b_2.g, along
 * with a0.a_2.g of that view model.
 */
package app.listeners2;

import android.view.View;

import app.setting.base.LogoutCoroutine;
import app.setting.base.SettingViewModel;

import tw.welvivel.miin.player.PlayerController;

public final class StartPlayerClickListener implements View.OnClickListener {
    public final SettingFragment owner;

    public StartPlayerClickListener(SettingFragment settingFragment) {
        this.owner = settingFragment;
    }

    @Override
    public final void onClick(View view) {
        SettingFragment owner = this.owner;
        SettingFragment.Companion companion = SettingFragment.Companion;
        owner.stopUploadService();
        PlayerController.Companion.getInstance(null).stop();
        SettingViewModel viewModel = owner.getViewModel();
        t5.b_2.g(a0.a_2.g(viewModel), null, null, new LogoutCoroutine(viewModel, null), 3);
    }
}
