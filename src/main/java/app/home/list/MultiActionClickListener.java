/*
 * Routes a click by kind to one of four hosts: kind 0 ends a swipe on a HomeActivity, kind 1 calls
 * ready() on a ReadyFragment's onboarding view model, kind 2 sends a report from a
 * QuareNexFragment, and any other kind moves on from a SettingFragment through its ItemNavigator.
 * For the report, the presenter first checks the network; offline it asks its view to show a
 * network error, online it hands a ConfirmReportCoroutine with the fragment's story, user and
 * comment ids to t5.b_2.g along with the presenter's io dispatcher. A target of the wrong type for
 * kind makes the cast throw ClassCastException.
 */
package app.home.list;

import android.view.View;

import app.model2.UserId;
import app.model2.StoryId;
import app.model2.CommentId;

import tw.welvivel.miin.home.app.HomeActivity;
import tw.welvivel.miin.onboarding.app.ReadyFragment;

import onboarding2.OnboardingViewModel;

import app.report.QuareNexFragment;
import app.quarenex.QuareNexPresenter;
import app.quarenex.QuareNexView;
import app.quarenex.ConfirmReportCoroutine;

import app.listeners2.SettingFragment;
import app.navigation2.ItemNavigator;

import kotlin.jvm.internal.Intrinsics;

public final class MultiActionClickListener implements View.OnClickListener {
    
    public final Object target;
    public final int kind;
    
    public MultiActionClickListener(Object Host, int type) {
        this.kind = type;
        this.target = Host;
    }
    
    @Override
    public final void onClick(View element) {
    
        switch (kind) {
            // 0 = HomeActivity, 1 = ReadyFragment, 2 = QuareNexFragment, otherwise SettingFragment
            case 0:
                HomeActivity homeActivity = (HomeActivity) target;
                
                homeActivity.onSwipeEnd();
                
                break;
            case 1:
                ReadyFragment readyFragment = (ReadyFragment) target;
                
                OnboardingViewModel viewModel = readyFragment.getViewModel();
                // Finishes onboarding through the fragment's own view model.
                viewModel.ready();
                break;
            case 2:
                QuareNexFragment quareNexFragment = (QuareNexFragment) target;
                
                QuareNexFragment.Companion companion2 = QuareNexFragment.companion;
                Intrinsics.checkNotNullParameter(quareNexFragment, "this$0");
                QuareNexPresenter presenter = quareNexFragment.presenter;
                // An unset presenter throws UninitializedPropertyAccessException; the throw null
                // after it is never reached.
                if (presenter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("presenter");
                    throw null;
                }
                if (!presenter.networkUtils.isNetworkAvailable()) {
                    QuareNexView reportView = presenter.view;
                    // With no view attached (null) the offline case ends silently.
                    if (reportView != null) {
                        reportView.showNetworkError();
                    }
                }
                // Availability is queried a second time instead of reusing the first answer, so
                // each branch rests on its own call.
                if (presenter.networkUtils.isNetworkAvailable()) {
                    // The presenter is read from the fragment again and checked the same way as
                    // above before the report is sent.
                    QuareNexPresenter presenter2 = quareNexFragment.presenter;
                    if (presenter2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("presenter");
                        throw null;
                    }
                    StoryId storyId = quareNexFragment.storyId;
                    UserId userId = quareNexFragment.userId;
                    CommentId commentId = quareNexFragment.commentId;
                    t5.b_2.g(presenter2, presenter2.dispatchers.io(), null, new ConfirmReportCoroutine(presenter2, storyId, userId, commentId, null), 2);
                }
    
                break;
            default:
                // The navigator is read with getValue() from the fragment's held value; moveTo
                // receives the result of Y3(), the fragment itself and the fixed 9L.
                SettingFragment settingFragment = (SettingFragment) target;
                
                SettingFragment.Companion companionClick = SettingFragment.Companion;
                Intrinsics.checkNotNullParameter(settingFragment, "this$0");
                ((ItemNavigator) settingFragment.itemNavigator.getValue()).moveTo(settingFragment.Y3(), settingFragment, 9L);
                
                break;
        }
    }
}
