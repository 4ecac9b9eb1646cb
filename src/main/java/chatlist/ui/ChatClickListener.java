/*
 * Click handler that, for kind 0, hides a ChatListFragment through its chat router using the
 * parent fragment manager; any other kind does nothing.
 */
package chatlist.ui;

import android.view.View;

import app.story.StoryViewHolder;

import kotlin.jvm.internal.Intrinsics;

public final class ChatClickListener implements View.OnClickListener{

    public final int kind;
    public final Object target;

    public ChatClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View it) {
        switch (kind) {
            case 0: {
                ChatListFragment fragment = (ChatListFragment) this.target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.getChatRouter().hide(fragment.getParentFragmentManager(), fragment);
                return;
            }
        }
    }

}
