/*
 * Calls retry on the progress holder's listener whenever the view is clicked, reading the listener
 * field at click time.
 */
package app.story;

import android.view.View;

public final class RetryClickListener implements View.OnClickListener {
    public final ProgressHolder holder;

    public RetryClickListener(ProgressHolder progressHolder) {
        this.holder = progressHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        holder.listener.retry();
    }
}
