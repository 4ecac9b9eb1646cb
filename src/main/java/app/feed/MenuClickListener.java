/*
 * Dispatches one View click to one of four actions chosen by the kind given at construction. Each
 * kind treats target as a different type: 0 a PublishStatusHolder, 1 a UserProfileFragment, 2 a
 * StoryDetailFragment, and anything else a WebView; a mismatched target throws ClassCastException.
 * The holder branch builds and shows a popup menu. The profile branch inflates a dialog and wires
 * each row to its own listener. The detail branch hands share content to a navigator, and the
 * default branch moves a web view forward in its history.
 */
package app.feed;

import android.content.Context;
import android.view.MenuInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import app.chat.viewholder.VoiceClickListener;
import app.clicks.TaggedClickListener;
import app.navigation2.SettingsNavigator;
import app.story.StoryDetailFragment;
import app.story4.DialogClickListener;
import app.story4.FollowingDialogClickListener;
import app.story4.ShareLinkClickListener;
import app.story4.UserProfileFragment;
import tw.welvivel.miin.R;
import kotlin.jvm.internal.Intrinsics;

public final class MenuClickListener implements View.OnClickListener {

    /**
     * Picks the switch branch and never changes after construction.
     */
    public final int kind;
    public final Object target;

    public MenuClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                // Each click creates a new PopupMenu anchored to the clicked view, replacing
                // whatever popup the holder held before.
                Intrinsics.checkNotNullParameter((PublishStatusHolder) this.target, "this$0");
                ((PublishStatusHolder) this.target).setPopupMenu(new PopupMenu(view.getContext(), view, 5));
                MenuInflater menuInflater = ((PublishStatusHolder) this.target).getPopupMenu().getMenuInflater();
                if (menuInflater != null) {
                    // A progress value of exactly 500 selects the repost menu; any other value
                    // selects the plain upload menu.
                    int menuRes = ((PublishStatusHolder) this.target).getProgress() == 500 ? R.menu.upload_repost_option : R.menu.upload_option;
                    PopupMenu popupMenu = ((PublishStatusHolder) this.target).getPopupMenu();
                    // Items are inflated straight into the popup's menu; with a null inflater the
                    // popup is shown with no items.
                    menuInflater.inflate(menuRes, popupMenu != null ? popupMenu.getMenu() : null);
                }
                PopupMenu popupMenu2 = ((PublishStatusHolder) this.target).getPopupMenu();
                if (popupMenu2 != null) {
                    // Menu item picks are routed back to this same holder.
                    popupMenu2.setOnMenuItemClickListener(new StoryMenuClickListener((PublishStatusHolder) this.target));
                }
                PopupMenu popupMenu3 = ((PublishStatusHolder) this.target).getPopupMenu();
                if (popupMenu3 != null) {
                    popupMenu3.show();
                    return;
                }
                return;
            }
            case 1: {
                UserProfileFragment.Companion companion = UserProfileFragment.Companion;
                Intrinsics.checkNotNullParameter((UserProfileFragment) this.target, "this$0");
                // A fragment with no context gets no dialog and the click ends quietly.
                Context context = ((UserProfileFragment) this.target).getContext();
                if (context != null) {
                    View inflate = ((UserProfileFragment) this.target).getLayoutInflater().inflate(R.layout.dialog_user_profile_more, null, false);
                    // missingId tracks the view being looked up, so the exception below names the
                    // first one the layout lacks. Lookups run in this order: account setting, copy
                    // link, following channel, share channel, view information.
                    int missingId = R.id.tvAccountSetting;
                    AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.tvAccountSetting);
                    if (appCompatTextView != null) {
                        missingId = R.id.tvCopyLink;
                        AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.tvCopyLink);
                        if (appCompatTextView2 != null) {
                            missingId = R.id.tvFollowingChannel;
                            AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.tvFollowingChannel);
                            if (appCompatTextView3 != null) {
                                missingId = R.id.tvShareChannel;
                                AppCompatTextView appCompatTextView4 = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.tvShareChannel);
                                if (appCompatTextView4 != null) {
                                    missingId = R.id.tvViewInformation;
                                    AppCompatTextView appCompatTextView5 = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.tvViewInformation);
                                    if (appCompatTextView5 != null) {
                                        // The inflated root is cast to LinearLayout, so the
                                        // layout's root must be one.
                                        AlertDialog create = new AlertDialog.Builder(context).setView((LinearLayout) inflate).create();
                                        Intrinsics.checkNotNullExpressionValue(create, "create(...)");
                                        // The dialog is shown first; then each row gets a listener
                                        // holding both the fragment and this dialog.
                                        create.show();
                                        appCompatTextView5.setOnClickListener(new TaggedClickListener((UserProfileFragment) this.target, create, 1));
                                        appCompatTextView2.setOnClickListener(new ShareLinkClickListener((UserProfileFragment) this.target, create));
                                        appCompatTextView4.setOnClickListener(new DialogClickListener((UserProfileFragment) this.target, create, 0));
                                        appCompatTextView3.setOnClickListener(new FollowingDialogClickListener((UserProfileFragment) this.target, create));
                                        appCompatTextView.setOnClickListener(new VoiceClickListener((UserProfileFragment) this.target, create, 1));
                                        return;
                                    }
                                }
                            }
                        }
                    }
                    // Reached only when one of the five views is absent; the message carries that
                    // view's resource name.
                    throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
                }
                return;
            }
            case 2: {
                StoryDetailFragment.Companion companion2 = StoryDetailFragment.Companion;
                Intrinsics.checkNotNullParameter((StoryDetailFragment) this.target, "this$0");
                // shareDialogNavigator must be assigned before the click or an
                // uninitialized-property exception is thrown. It receives the child fragment
                // manager and the fragment's share content.
                SettingsNavigator settingsNavigator = ((StoryDetailFragment) this.target).shareDialogNavigator;
                if (settingsNavigator != null) {
                    settingsNavigator.filter(((StoryDetailFragment) this.target).getChildFragmentManager(), ((StoryDetailFragment) this.target).getShareContent(), null, null, null, false);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("shareDialogNavigator");
                    throw null;
                }
            }
            default: {
                // A null target makes the click do nothing.
                WebView webView = (WebView) this.target;
                if (webView != null) {
                    webView.goForward();
                }
                return;
            }
        }
    }
}
