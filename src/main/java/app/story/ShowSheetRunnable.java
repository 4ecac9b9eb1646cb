/*
 * Opens a new share search dialog from the share bottom sheet, linked back to that sheet through
 * searchController. It is shown on the sheet's parent fragment manager through showIfNotShown.
 */
package app.story;

public final class ShowSheetRunnable implements Runnable {
    public final ShareBottomSheetDialog dialog;

    public ShowSheetRunnable(ShareBottomSheetDialog shareBottomSheetDialog) {
        this.dialog = shareBottomSheetDialog;
    }

    @Override
    public final void run() {
        ShareBottomSheetDialog shareBottomSheetDialog = this.dialog;
        ShareBottomSheetDialog.Companion companion = ShareBottomSheetDialog.Companion;
        ShareSearchDialog searchDialog = new ShareSearchDialog();
        // The back-reference is set before showing, so the dialog holds its controller from the
        // moment it is shown.
        searchDialog.searchController = shareBottomSheetDialog;
        searchDialog.showIfNotShown(shareBottomSheetDialog.getParentFragmentManager());
    }
}
