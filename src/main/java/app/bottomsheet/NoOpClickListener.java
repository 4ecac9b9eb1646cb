/*
 * Click listener that does nothing; the shared INSTANCE can be set on a view to absorb taps
 * without reacting.
 */
package app.bottomsheet;

import android.view.View;

public final class NoOpClickListener
        implements View.OnClickListener {
        public static final NoOpClickListener INSTANCE = new NoOpClickListener();

        @Override
        public final void onClick(View view) {
                NerFragment.Companion companion = NerFragment.Companion;
        }
}
