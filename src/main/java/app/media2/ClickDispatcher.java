/*
 * Shares one click listener class across four screens: the index given at construction picks a
 * branch in onClick, which casts target to that branch's type. Index 1 pops the back stack of a
 * ChatRoomFragment's parent fragment manager, 2 shows an upload options popup for a
 * PublishStatusHolderCompact, and 3 toggles a PlayerPageDialogFragment's player between pause and
 * resume. Any other value pops the back stack of a UserSearchFragment. A target of the wrong type
 * fails with ClassCastException only when the view is clicked.
 */
package app.media2;

import kotlin.jvm.internal.Intrinsics;

import android.view.MenuInflater;
import android.view.View;
import android.widget.PopupMenu;

import app.chat.viewholder.ChatRoomFragment;

import player.page.PlayerPageDialogFragment;

import tw.welvivel.miin.R;

import app.feed.PublishStatusHolderCompact;
import app.feed.StoryPopupItemListener;

import usersearch.ui.UserSearchFragment;

public final class ClickDispatcher implements View.OnClickListener {
    public final int index;
    public final Object target;

    public ClickDispatcher(Object obj, int i) {
        this.index = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.index) {
            case 1:
                ChatRoomFragment this$0 = (ChatRoomFragment) this.target;
                ChatRoomFragment.Companion companion = ChatRoomFragment.Companion;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.getParentFragmentManager().popBackStack();
                return;
            case 2:
                PublishStatusHolderCompact this$02 = (PublishStatusHolderCompact) this.target;
                int idle = PublishStatusHolderCompact.IDLE;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                // Each click builds a new PopupMenu on the clicked view and stores it on the
                // holder first, because the following calls read it back through getPopupMenu.
                this$02.setPopupMenu(new PopupMenu(view.getContext(), view, 5));
                MenuInflater menuInflater = this$02.getPopupMenu().getMenuInflater();
                if (menuInflater != null) {
                    PopupMenu menu = this$02.getPopupMenu();
                    // Progress of exactly 500 selects upload_repost_option; any other value
                    // selects upload_option.
                    menuInflater.inflate(this$02.getProgress() == 500 ? R.menu.upload_repost_option : R.menu.upload_option, menu != null ? menu.getMenu() : null);
                }
                PopupMenu popupMenu = this$02.getPopupMenu();
                if (popupMenu != null) {
                    popupMenu.setOnMenuItemClickListener(new StoryPopupItemListener(this$02));
                }
                PopupMenu popupMenu2 = this$02.getPopupMenu();
                if (popupMenu2 != null) {
                    popupMenu2.show();
                    return;
                }
                return;
            case 3:
                PlayerPageDialogFragment this$03 = (PlayerPageDialogFragment) this.target;
                PlayerPageDialogFragment.Companion companion2 = PlayerPageDialogFragment.Companion;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                // isPlaying is read at click time, so a playing player is paused and a player in
                // any other state is resumed.
                if (this$03.getPlayer().isPlaying()) {
                    this$03.getPlayer().pause();
                    return;
                } else {
                    this$03.getPlayer().resume();
                    return;
                }
            default:
                UserSearchFragment this$04 = (UserSearchFragment) this.target;
                UserSearchFragment.Companion companion3 = UserSearchFragment.Companion;
                Intrinsics.checkNotNullParameter(this$04, "this$0");
                this$04.getParentFragmentManager().popBackStack();
                return;
        }
    }
}
