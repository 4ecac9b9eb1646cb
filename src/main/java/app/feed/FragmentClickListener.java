package app.feed;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.binding.feed.FeedBinding;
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
import app.post.ClearRecordDialogListener;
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
    public final int kind;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                BindingFragment feedFragment = (FeedPagerFragment)this.owner;
                int feedDefault = FeedPagerFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(feedFragment, "this$0");
                h3.a_2 feedBinding = feedFragment.binding;
                Intrinsics.checkNotNull(feedBinding);
                ((FeedBinding)feedBinding).pager.d(1, true);
                break;
            case 3:
                BottomSheetDialogFragment sheet = (ShareBottomSheetDialog)this.owner;
                ShareBottomSheetDialog.Companion sheetCompanion = ShareBottomSheetDialog.companion;
                Intrinsics.checkNotNullParameter(sheet, "this$0");
                sheet.Z4();
                break;
            case 4:
                UserPageFragment userPage = (UserPageFragment)this.owner;
                UserPageFragment.Companion userPageCompanion = UserPageFragment.Companion;
                Intrinsics.checkNotNullParameter(userPage, "this$0");
                UserPagePresenter presenter = userPage.presenter;
                // A null presenter view is skipped without notice, but an unset presenter throws.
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
            case 2:
                CreateStoryFragment storyFragment = (CreateStoryFragment)this.owner;
                CreateStoryFragment.Factory storyCompanion = CreateStoryFragment.Companion;
                Intrinsics.checkNotNullParameter(storyFragment, "this$0");
                AlertListener alertListener = storyFragment.alertListener;
                // Without an alert listener no prompt appears and nothing is removed.
                if (alertListener != null) {
                    String title = storyFragment.getString(R.string.remove_audio);
                    String content = storyFragment.getString(R.string.you_will_remove_this_audio);
                    String cancelText = storyFragment.getString(R.string.cancel);
                    Intrinsics.checkNotNullExpressionValue(cancelText, "getString(...)");
                    CancelDialogListener cancelListener = CancelDialogListener.INSTANCE;
                    AlertButton cancelButton = new AlertButton(cancelText, cancelListener);
                    String confirmText = storyFragment.getString(R.string.confirm);
                    Intrinsics.checkNotNullExpressionValue(confirmText, "getString(...)");
                    ClearRecordDialogListener clearListener = new ClearRecordDialogListener(storyFragment);
                    // The confirm button is passed first and the cancel button second.
                    alertListener.showAlert(
                        new Alert(title, content, new AlertButton(confirmText, clearListener), cancelButton, 16)
                    );
                }
                break;
            case 1:
                Fragment settingFragment = (NotificationSettingFragment)this.owner;
                NotificationSettingFragment.Companion settingCompanion = NotificationSettingFragment.Companion;
                Intrinsics.checkNotNullParameter(settingFragment, "this$0");
                settingFragment.Y3().W();
                break;
            default:
                WeldeLiaFragment voiceFragment = (WeldeLiaFragment)this.owner;
                WeldeLiaFragment.Companion voiceCompanion = WeldeLiaFragment.Companion;
                Intrinsics.checkNotNullParameter(voiceFragment, "this$0");
                WeldeLiaPresenter voicePresenter = voiceFragment.presenter;
                if (voicePresenter != null) {
                    // The package name and current page are read before branching because both
                    // branches still need the page index.
                    String packageName = (String)voiceFragment.packageName.getValue();
                    androidx.viewbinding.ViewBinding voiceBinding = voiceFragment.getBinding();
                    Intrinsics.checkNotNull(voiceBinding);
                    int currentItem = ((WeldeLiaBinding)voiceBinding).viewPager.getCurrentItem();
                    Intrinsics.checkNotNullParameter(packageName, "packageName");
                    // With a recording requested, combining is launched on the presenter's
                    // dispatcher. Otherwise the view is finished with null.
                    if (voicePresenter.getRecordingRequested()) {
                        kotlinx.coroutines.BuildersKt.launch(voicePresenter, voicePresenter.getDispatchers().getIoDispatcher(), kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new CombineVoiceCoroutine(voicePresenter, packageName).combineVoice(continuation));
                    } else {
                        WeldeLiaPresenterView presenterView = voicePresenter.getView();
                        if (presenterView != null) {
                            presenterView.onFinalAudioReady(null);
                        }
                    }

                    // Saved whichever branch ran; the launched coroutine may still be running when
                    // the page is stored.
                    PreferenceStore.instance.putInt(null, "key_last_post_mode", currentItem);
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
