/*
 * Routes a click by kind to one of three targets: kind 0 toggles the talking head of a
 * HomeActivity, kind 1 ends the swipe on a StoryDetailFragment and passes false to its comment
 * input toggle, and any other kind reloads a WebView. The target must have the type that matches
 * kind, or the cast throws ClassCastException.
 */
package app.home.list;

import android.view.View;
import android.webkit.WebView;

import app.story.StoryDetailFragment;

import app.ui.sheet.WebViewSheet;

import app.ui.SwipeCallbacks;
import app.ui.SwipeToggle;

import tw.welvivel.miin.home.app.HomeActivity;

import rk.l_2;

public final class HomeDispatchClickListener implements View.OnClickListener {

    public final Object target;
    public final int kind;
    
    public HomeDispatchClickListener(Object Host, int type) {
        this.kind = type;
        this.target = Host;
    }

    @Override
    public final void onClick(View element) {
    
        switch (kind) {
             // 0 = HomeActivity, 1 = StoryDetailFragment, otherwise WebView
            case 0 :
                HomeActivity homeActivity = (HomeActivity) target;
            
                HomeActivity.Companion companion = HomeActivity.Companion;
                l_2.g(homeActivity, "this$0");
                homeActivity.toggleTalkingHead();
                
                break;
            case 1:
                StoryDetailFragment storyDetailFragment = (StoryDetailFragment) target;
                
                StoryDetailFragment.Companion companionClick = StoryDetailFragment.Companion;
                l_2.g(storyDetailFragment, "this$0");
                SwipeCallbacks viewModel = storyDetailFragment.getViewModel();
                // The view model and the comment input listener are each null-checked, so either
                // may be absent and the rest of the click still runs.
                if (viewModel != null) {
                    viewModel.onSwipeEnd();
                }
                SwipeToggle commentInputListener = storyDetailFragment.commentInputListener;
                if (commentInputListener != null) {
                    // The toggle always receives false from this click, together with a fresh
                    // ImageUriHandler built on the same fragment.
                    commentInputListener.onToggle(false, new StoryDetailFragment.ImageUriHandler(storyDetailFragment));
                }
                
                break;
            default:
                WebView webView = (WebView) target;
    
                int state = WebViewSheet.ClickHelper.STATE;
                // A null WebView is accepted and makes the click a no-op.
                if (webView != null) {
                    webView.reload();
                }
                
                break;
        }
    }
}
