/*
 * Routes each click to one of three actions chosen by kind, casting target to the type that action
 * needs. Kind 0 toggles playback on a player page, kind 1 starts a camera capture from a story
 * detail fragment, and any other kind clears a search field's text. A target whose type does not
 * match its kind throws ClassCastException on click.
 */
package player.page;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import app.story.StoryDetailFragment;

import app.ui.SwipeCallbacks;

import searchbinding.UserSearchBinding;

/** Click listener shared by several screens; {@code kind} selects the target and the action. */
public final class MultiClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public MultiClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ((PlayerPageDialogFragment) target).getPlaybackController().toggle();
                break;
            case 1: {
                StoryDetailFragment fragment = (StoryDetailFragment) target;
                SwipeCallbacks swipeCallbacks = fragment.getSwipeCallbacks();
                if (swipeCallbacks != null) {
                    // The swipe state is reset before either the permission branch or the capture
                    // branch runs.
                    swipeCallbacks.reset();
                }
                Context context = fragment.T3();
                // checkSelfPermission returns 0 (PERMISSION_GRANTED) when granted. A null context
                // counts as not granted, so the permission request is launched instead.
                if (!(context != null && context.checkSelfPermission("android.permission.CAMERA") == 0)) {
                    fragment.cameraPermissionLauncher.launch("android.permission.CAMERA");
                } else {
                    ContentValues values = new ContentValues();
                    values.put("title", "New Picture");
                    values.put("description", "From Camera");
                    // The URI of the new MediaStore entry is both stored in
                    // fragment.cameraImageUri and passed to the capture launcher; insert may
                    // return null.
                    Uri uri = fragment.cameraImageUri = fragment.J4().getContentResolver()
                            .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    fragment.takePictureLauncher.launch(uri);
                }
                break;
            }
            default:
                ((UserSearchBinding) target).input.getText().clear();
                break;
        }
    }
}
