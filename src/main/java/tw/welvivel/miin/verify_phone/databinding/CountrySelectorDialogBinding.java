/*
 * Keeps a country picker dialog's root ConstraintLayout, list, search view and a text view in
 * final fields; it has no inflate or bind and is filled through its constructor.
 */
package tw.welvivel.miin.verify_phone.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** Hand-written stand-in for a generated view binding; its creator looks the views up and passes them in. */
public final class CountrySelectorDialogBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final SearchView searchView;
    @NonNull public final TextView titleView;

    /**
     * rvCountry is stored as recyclerView and tvClose as titleView, so code reading titleView gets
     * whatever view was passed as tvClose.
     */
    public CountrySelectorDialogBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvCountry, @NonNull SearchView searchView, @NonNull TextView tvClose) {
        this.rootView = rootView;
        this.recyclerView = rvCountry;
        this.searchView = searchView;
        this.titleView = tvClose;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
