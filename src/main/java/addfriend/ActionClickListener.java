/*
 * Routes a view click to one of six fragment actions, chosen by the kind fixed at construction.
 * The actions pop the back stack, open an image picker, show a page while pausing videos, or
 * switch an account to private through a view model. The listener keeps only the fragment it acts
 * on and casts it on every click, so one class serves many screens with one instance per fragment
 * and kind.
 */
package addfriend;

import android.view.View;

import com.google.android.exoplayer2.ExoPlayer;

import app.comment.AvatarUriListener;

import app.comment.CommentDialogFragment;

import app.feed.FeedFragment;

import app.listeners2.SettingFragment;

import app.navigation2.FragmentShower;

import app.report.QuareNexFragment;

import app.setting.base.LaunchSwitchPrivateFlowKt;

import app.setting.base.SettingViewModel;

import app.ui.SwipeToggle;

import java.util.Iterator;
import java.util.Map;

import onboarding2.OnboardingViewModel;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

import tw.welvivel.miin.onboarding.app.ReadyFragment;

/**
 * kind selects the fragment type: 0 AddFriendFragment, 1 CommentDialogFragment, 2 FeedFragment, 3
 * ReadyFragment, 4 QuareNexFragment. Any other value is treated as a SettingFragment. A kind
 * that does not match the runtime type of target throws ClassCastException at the cast.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Read on every click to pick both the cast and the action.
     */
    public final int kind;
    public final Fragment target;

    public ActionClickListener(Fragment bindingFragment, int kind) {
        this.kind = kind;
        this.target = bindingFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                AddFriendFragment addFriendFragment = (AddFriendFragment) this.target;
                AddFriendFragment.Companion companion = AddFriendFragment.Companion;
                // Throws NullPointerException if target is null, before any fragment call runs.
                Intrinsics.checkNotNullParameter(addFriendFragment, "this$0");
                // Popping the parent manager's back stack closes this screen and returns to the
                // one beneath it.
                addFriendFragment.getParentFragmentManager().popBackStack();
                return;
            case 1:
                CommentDialogFragment commentFragment = (CommentDialogFragment) this.target;
                CommentDialogFragment.Companion commentCompanion = CommentDialogFragment.Companion;
                Intrinsics.checkNotNullParameter(commentFragment, "this$0");
                // The picker gets false as its first argument and an AvatarUriListener bound to
                // this same fragment as its callback.
                commentFragment.getImagePickerController().showImagePicker(false, new AvatarUriListener(commentFragment));
                return;
            case 2:
                FeedFragment feedFragment = (FeedFragment) this.target;
                FeedFragment.Companion factory = FeedFragment.Companion;
                Intrinsics.checkNotNullParameter(feedFragment, "this$0");
                ((FragmentShower) feedFragment.pageShower.getValue()).showPage(feedFragment.requireParentFragment().getParentFragmentManager(), feedFragment.requireParentFragment());
                // After the page is shown on the parent fragment's manager, each player in the
                // fragment's map is paused so no video keeps playing behind the new page; an empty
                // map skips the loop.
                Iterator<Map.Entry<String, ExoPlayer>> it = feedFragment.exoPlayers.entrySet().iterator();
                while (it.hasNext()) {
                    it.next().getValue().pause();
                }
                return;
            case 3:
                ReadyFragment readyFragment = (ReadyFragment) this.target;
                ReadyFragment.Companion readyCompanion = ReadyFragment.Companion;
                Intrinsics.checkNotNullParameter(readyFragment, "this$0");
                // Onboarding flips the private setting directly on its view model, while the
                // settings screen below goes through launchSwitchPrivateFlow instead.
                OnboardingViewModel viewModel = readyFragment.getViewModel();
                viewModel.switchPrivate();
                return;
            case 4:
                QuareNexFragment reportFragment = (QuareNexFragment) this.target;
                QuareNexFragment.Companion reportCompanion = QuareNexFragment.Companion;
                Intrinsics.checkNotNullParameter(reportFragment, "this$0");
                // The back icon leaves the report screen.
                reportFragment.getParentFragmentManager().popBackStack();
                return;
            default:
                // Any kind above 4, or a negative one, lands here.
                SettingFragment settingFragment = (SettingFragment) this.target;
                SettingFragment.Companion settingCompanion = SettingFragment.Companion;
                Intrinsics.checkNotNullParameter(settingFragment, "this$0");
                SettingViewModel settingViewModel = settingFragment.getViewModel();
                LaunchSwitchPrivateFlowKt.launchSwitchPrivateFlow(settingViewModel);
                return;
        }
    }
}
