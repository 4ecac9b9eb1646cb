/*
 * Recolours the bottom navigation to gray10 through the fragment's Controls callback when the
 * dialog this listener is attached to is shown.
 */
package app.post;

import android.content.DialogInterface;

import app.ui.Controls;

import tw.welvivel.miin.R;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final PostDetailFragment owner;

    public DialogShowListener(PostDetailFragment postDetailFragment) {
        this.owner = postDetailFragment;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        PostDetailFragment this$0 = this.owner;
        PostDetailFragment.Factory factory = PostDetailFragment.Companion;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        Controls controls = this$0.callback;
        // When callback is null, the show event changes nothing.
        if (controls != null) {
            controls.setBottomNavigationColor(R.color.gray10);
        }
    }
}
