/*
 * Handles a tap by branching on an integer kind fixed at construction, then casting the stored
 * owner and payload to the types that branch expects. Kind 1 logs a source-link event and opens
 * the news item's URL through the owner's story commands. Every other kind treats the owner as a
 * user page and shows the profile avatar in an image dialog.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.analytics.AnalyticsTracker;
import app.story2.NewsModel;
import app.story2.StoryCommands;
import app.ui.dialog.BaseDialogFragment;
import app.ui.screen.UserPageFragment;
import app.userpage.presenter.UserPageHomeModel;
import player.ui.ImageViewFragment;
import tw.welvivel.miin.R;


/**
 * This uses the same dispatch scheme as DispatchingClickListener: `kind` decides the branch and
 * the expected types of `owner` and `payload` (kind 0 was PictureSelector's own lambda and is
 * dropped).
 */
public final class ActionClickListener implements View.OnClickListener
{
    /**
     * Any value other than 1 takes the user-page branch, so owner and payload must match that
     * branch's types or the casts throw ClassCastException.
     */
    public final int kind;
    public final Object owner;
    public final Object payload;

    public ActionClickListener(Object owner, Object payload, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view)
    {
        switch (kind)
        {
            case 1 -> {
                final NewsModel model = (NewsModel) payload;
                final StoryCommands itemClick = (StoryCommands) owner;
                // The event goes out before the web view opens and carries a single property,
                // type=news.
                AnalyticsTracker.trackEvent(AnalyticsTracker.getClient(), "open_source_link", kotlin.collections.MapsKt.mutableMapOf(new kotlin.Pair("type", "news")));
                itemClick.showWebView(model.getUrl(), null, false);
            }
            default -> {
                UserPageFragment fragment = (UserPageFragment) owner;
                UserPageHomeModel model = (UserPageHomeModel) payload;
                // getActivity can return null when the fragment is detached; instanceof is false
                // for null, so the dialog is then skipped, as it is for a host that is not an
                // AppCompatActivity.
                FragmentActivity activity = fragment.getActivity();
                AppCompatActivity appCompatActivity = null;

                if (activity instanceof AppCompatActivity) {
                    appCompatActivity = (AppCompatActivity) activity;
                }
                if (appCompatActivity != null) {
                    String avatar = model.getAvatar();
                    // The avatar string and a placeholder drawable are the only non-null
                    // arguments.
                    BaseDialogFragment dialog = ImageViewFragment.Companion.newInstance(null, avatar, R.drawable.ic_placeholder_avatar, null);
                    FragmentManager manager = appCompatActivity.getSupportFragmentManager();
                    // The dialog goes on the activity's support fragment manager, not on the
                    // fragment's own child manager.
                    dialog.showDialog(manager);
                }
            }
        }
    }
}
