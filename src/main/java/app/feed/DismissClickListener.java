/*
 * Dismisses the dialog whose button was clicked. Holding no fields, the single INSTANCE can be
 * shared by any number of dialogs.
 */
package app.feed;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {

    public static final DismissClickListener INSTANCE = new DismissClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        FeedFragment.Companion companion = FeedFragment.Companion;
        dialog.dismiss();
    }
}
