/*
 * Routes a click to one of five fragment actions picked by kind: paging the feed, popping the
 * notification settings screen, closing the share sheet, forwarding a more-options click on a user
 * page, or finishing a voice post. Each branch works only through the owner fragment's binding,
 * presenter or fragment manager, so it must run while that fragment is set up. The voice branch is
 * the only one with several steps: it either starts combining the recording or hands the view a
 * null final audio, then saves the chosen post mode.
 */
package app.feed;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.binding.feed.FragmentFeedPageBinding;
import app.composer.WeldeLiaFragment;
import composerbinding.WeldeLiaBinding;
import app.weldelia.CombineVoiceCoroutine;
import app.weldelia.WeldeLiaPresenter;
import app.weldelia.WeldeLiaPresenterView;
import app.utils.PreferenceStore;
import app.ui.Alert;
import app.ui.AlertButton;
import app.ui.AlertListener;
import app.post.CancelDialogListener;
import app.post.CreateStoryFragment;
import app.notificationsetting.NotificationSettingFragment;
import app.story.ShareBottomSheetDialog;
import app.ui.screen.UserPageFragment;
import app.ui.Readiness;
import app.userpage.presenter.UserPagePresenter;
import app.userpage.presenter.UserPageView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import player.ui.BindingFragment;

import tw.welvivel.miin.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler for several fragments, chosen by kind. Cases 0 to 4 each cast owner to a fixed
 * type, every other kind expects a WeldeLiaFragment, and a mismatched owner throws
 * ClassCastException.
 */
public final class FragmentClickListener implements View.OnClickListener {
    public final Fragment owner;
    /**
     * Kind 2 and any value outside 0, 1, 3 and 4 all reach the voice branch.
     */
    public final int kind;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                FeedPageFragment feedFragment = (FeedPageFragment)this.owner;
                int feedDefault = FeedPageFragment.ZERO;
                Intrinsics.checkNotNullParameter(feedFragment, "this$0");
                // Moves the feed pager to page index 1 with a smooth scroll; the non-null check
                // below throws if the binding is absent, so the click must arrive while the view
                // is bound.
                androidx.viewbinding.ViewBinding feedBinding = feedFragment.getBinding();
                Intrinsics.checkNotNull(feedBinding);
                ((FragmentFeedPageBinding)feedBinding).viewPager.setCurrentItem(1, true);
                break;
            case 3:
                BottomSheetDialogFragment sheet = (ShareBottomSheetDialog)this.owner;
                ShareBottomSheetDialog.Companion sheetCompanion = ShareBottomSheetDialog.Companion;
                Intrinsics.checkNotNullParameter(sheet, "this$0");
                sheet.dismiss();
                break;
            case 4:
                UserPageFragment userPage = (UserPageFragment)this.owner;
                UserPageFragment.Companion userPageCompanion = UserPageFragment.Companion;
                Intrinsics.checkNotNullParameter(userPage, "this$0");
                UserPagePresenter presenter = userPage.presenter;
                // An unset lateinit presenter throws instead of being skipped, while a null view
                // only skips the call.
                if (presenter != null) {
                    UserPageView pageView = presenter.getView();
                    if (pageView != null) {
                        pageView.onMoreClick();
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("presenter");
                    throw null;
                }
                break;
            case 1:
                Fragment settingFragment = (NotificationSettingFragment)this.owner;
                NotificationSettingFragment.Companion settingCompanion = NotificationSettingFragment.Companion;
                Intrinsics.checkNotNullParameter(settingFragment, "this$0");
                // popBackStackImmediate pops synchronously, so the settings fragment is removed
                // before this handler returns.
                settingFragment.getParentFragmentManager().popBackStackImmediate();
                break;
            default:
                WeldeLiaFragment voiceFragment = (WeldeLiaFragment)this.owner;
                WeldeLiaFragment.Companion voiceCompanion = WeldeLiaFragment.Companion;
                Intrinsics.checkNotNullParameter(voiceFragment, "this$0");
                WeldeLiaPresenter voicePresenter = voiceFragment.presenter;
                if (voicePresenter != null) {
                    // Reads the package name and the pager's current page before branching,
                    // because the page index is saved afterwards either way.
                    String packageName = (String)voiceFragment.packageName.getValue();
                    androidx.viewbinding.ViewBinding voiceBinding = voiceFragment.getBinding();
                    Intrinsics.checkNotNull(voiceBinding);
                    int currentItem = ((WeldeLiaBinding)voiceBinding).viewPager.getCurrentItem();
                    Intrinsics.checkNotNullParameter(packageName, "packageName");
                    // With a recording requested, the combine work runs on the presenter's IO
                    // dispatcher inside the presenter's own coroutine scope; launch returns at
                    // once, so the preference below is written before combining finishes.
                    if (voicePresenter.getRecordingRequested()) {
                        kotlinx.coroutines.BuildersKt.launch(voicePresenter, voicePresenter.getDispatchers().getIoDispatcher(), kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new CombineVoiceCoroutine(voicePresenter, packageName).combineVoice(continuation));
                    } else {
                        // Without a recording, the view is told the final audio is ready with a
                        // null value, and nothing is combined.
                        WeldeLiaPresenterView presenterView = voicePresenter.getView();
                        if (presenterView != null) {
                            presenterView.onFinalAudioReady(null);
                        }
                    }

                    // Saves the page index, 0 for the first tab or 2 for the third, whichever
                    // branch ran above.
                    PreferenceStore.INSTANCE.putInt(null, "key_last_post_mode", currentItem);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("presenter");
                    throw null;
                }
                break;
        }
    }

    public FragmentClickListener(Fragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }
}
