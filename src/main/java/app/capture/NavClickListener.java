package app.capture;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.analytics.AnalyticsTracker;
import app.model2.ShareUser;
import app.navigation2.SettingsNavigator;
import app.playback.AudioViewHolder;
import app.ui.screen.UserPageFragment;
import app.userpage.presenter.UserPageHomeModel;
import tw.welvivel.miin.home.app.HomeActivity;

/**
 * One listener for three kinds of target, chosen by action (kind 0 was PictureSelector's own
 * lambda and is dropped). Any action above 2 takes the last branch. The target must have the type its branch casts to.
 */
public final class NavClickListener implements View.OnClickListener {

    public final int action;
    public final Object target;

    public NavClickListener(final Object target, final int action) {
        super();
        this.target = target;
        this.action = action;
    }

    @Override
    public void onClick(final View view) {
        switch (action) {
            case 1:
                invoke1((HomeActivity) target);
                return;
            case 2:
                invoke2((AudioViewHolder) target);
                return;
            default:
                invoke3((UserPageFragment) target);
        }
    }
    private static void invoke1(final HomeActivity $this) {
        $this.onSwipeEnd();
    }

    private static void invoke2(final AudioViewHolder $this) {
        $this.itemClick.startRecording();
    }

    private static void invoke3(final UserPageFragment $this) {
        // Logs the share with its source and the user id, then opens the share dialog for this
        // user.
        AnalyticsTracker.trackEvent(AnalyticsTracker.getClient(), "share_radio", kotlin.collections.MapsKt.mutableMapOf(new kotlin.Pair<>("from", "userpage"), new kotlin.Pair<>("user_id", $this.getUserId())));
        SettingsNavigator navigator = $this.shareDialogNavigator;
        FragmentManager fragmentManager = $this.getParentFragmentManager();
        long id = $this.getUserId();
        UserPageHomeModel model = $this.model;
        // The name uses nickName first, then username. With no model, the name and link are both
        // empty.
        String name = model != null ? (model.getNickName() != null ? model.getNickName() : model.getUsername()) : "";
        String link = model != null ? model.getShareLink() : "";
        // The comment, hashtag and profile flag keep their defaults.
        navigator.filter(fragmentManager, null, null, new ShareUser(id, name, link), null, false);
    }
}
