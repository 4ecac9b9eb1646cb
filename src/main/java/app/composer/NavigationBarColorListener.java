/*
 * When the dialog appears, asks the fragment's host controls to turn the bottom navigation pure
 * black. It then saves the window's current navigation bar color into the fragment's first
 * delegated property and sets the bar to black. A null host listener skips only the first step,
 * and a null window skips only the second.
 */
package app.composer;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Window;

import kotlin.jvm.internal.Intrinsics;

import tw.welvivel.miin.R;

import app.ui.Controls;

public final class NavigationBarColorListener implements DialogInterface.OnShowListener {

    // 欄位
    public final WeldeLiaFragment owner;
    public final Dialog dialog;

    // 建構子
    public NavigationBarColorListener(WeldeLiaFragment owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        WeldeLiaFragment owner = this.owner;
        Dialog dialog = this.dialog;
        WeldeLiaFragment.Companion companion = WeldeLiaFragment.Companion;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(dialog, "$this_apply");
        Controls hostListener = owner.hostListener;
        if (hostListener != null) {
            hostListener.setBottomNavigationColor(R.color.pureBlack);
        }
        Window window = dialog.getWindow();
        if (window != null) {
            // 記下原本的導覽列顏色後改為黑色
            int navigationBarColor = window.getNavigationBarColor();
            // The color is read and stored before setNavigationBarColor below, so the saved value
            // is the one the window had before this dialog changed it.
            owner.navigationBarColorProperty.setValue(owner, WeldeLiaFragment.delegatedProperties[
                    0], navigationBarColor);
            window.setNavigationBarColor(-16777216);
        }
    }
}
