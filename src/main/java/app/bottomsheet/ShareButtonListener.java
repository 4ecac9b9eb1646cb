/*
 * Opens an info bottom sheet for the NerFragment's current item, passing its name and description
 * as the "title" and "description" arguments. Nothing happens while the fragment has no page
 * model.
 */
package app.bottomsheet;

import android.os.Bundle;
import android.view.View;

import app.ner.viewmodel.NerPageModel;

import kotlin.jvm.internal.Intrinsics;

public final class ShareButtonListener implements View.OnClickListener {
    public final NerFragment owner;

    public ShareButtonListener(NerFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view)
    {
        NerFragment.Companion companion = NerFragment.Companion;
        Intrinsics.checkNotNullParameter(this.owner, "this$0");
        NerPageModel mediaController = this.owner.getPlayerController();
        if (mediaController != null) {
            String name = mediaController.getNerName();
            String description = mediaController.getNerDescription();

            // Throws if the model returns a null name or description, before any sheet is built.
            Intrinsics.checkNotNullParameter(name, "title");
            Intrinsics.checkNotNullParameter(description, "description");
            BottomSheetInfoFragment bottomSheet = new BottomSheetInfoFragment();

            Bundle bundle = new Bundle();
            bundle.putString("title", name);
            bundle.putString("description", description);

            bottomSheet.setArguments(bundle);
            // The sheet is shown through the parent fragment manager, not the fragment's child
            // manager.
            bottomSheet.showIfNotShown(this.owner.getParentFragmentManager());
        }
    }
}
