/*
 * Binds the chat_room_fragment layout, a ConstraintLayout root holding eighteen required views,
 * among them a RecyclerView, an EditText and a MicrophonePanelView. inflate inflates the layout
 * and forwards its root to bind. bind looks up every id, throws if even one is missing, and
 * otherwise builds the binding. Code that inflates the layout elsewhere can call bind directly on
 * that root and get the same checked result.
 */
package tw.welvivel.miin.chat_room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import tw.welvivel.miin.R;
import tw.welvivel.miin.microphone_panel.MicrophonePanelView;

/** Hand-written stand-in for the class the view-binding generator would write for chat_room_fragment.xml. */
public final class ChatRoomFragmentBinding implements ViewBinding {
    /**
     * Stored privately because the root is reached only through getRoot, as the ViewBinding
     * contract requires.
     */
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final ConstraintLayout toolbar;
    @NonNull public final ImageView iconBack;
    @NonNull public final ImageView ivAvatar;
    @NonNull public final TextView tvNickName;
    @NonNull public final TextView tvUserName;
    @NonNull public final ImageView ivGoldenV;
    @NonNull public final RecyclerView rvChat;
    @NonNull public final CardView cvEnd;
    @NonNull public final LinearLayout llInput;
    @NonNull public final ImageView ivCamera;
    @NonNull public final ImageView ivPicker;
    @NonNull public final ImageView ivAudio;
    @NonNull public final EditText commentInput;
    @NonNull public final ImageView ivRemoveImage;
    @NonNull public final ImageView ivSend;
    @NonNull public final FrameLayout microphoneLayout;
    @NonNull public final TextView tips;
    /**
     * If the view with this id is of another class, the typed assignment in bind throws
     * ClassCastException, so the layout must declare this exact type here.
     */
    @NonNull public final MicrophonePanelView microphonePanelView;

    /**
     * Every instance is made in bind, so no field can be null.
     */
    private ChatRoomFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout toolbar, @NonNull ImageView iconBack, @NonNull ImageView ivAvatar, @NonNull TextView tvNickName, @NonNull TextView tvUserName, @NonNull ImageView ivGoldenV, @NonNull RecyclerView rvChat, @NonNull CardView cvEnd, @NonNull LinearLayout llInput, @NonNull ImageView ivCamera, @NonNull ImageView ivPicker, @NonNull ImageView ivAudio, @NonNull EditText commentInput, @NonNull ImageView ivRemoveImage, @NonNull ImageView ivSend, @NonNull FrameLayout microphoneLayout, @NonNull TextView tips, @NonNull MicrophonePanelView microphonePanelView) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.iconBack = iconBack;
        this.ivAvatar = ivAvatar;
        this.tvNickName = tvNickName;
        this.tvUserName = tvUserName;
        this.ivGoldenV = ivGoldenV;
        this.rvChat = rvChat;
        this.cvEnd = cvEnd;
        this.llInput = llInput;
        this.ivCamera = ivCamera;
        this.ivPicker = ivPicker;
        this.ivAudio = ivAudio;
        this.commentInput = commentInput;
        this.ivRemoveImage = ivRemoveImage;
        this.ivSend = ivSend;
        this.microphoneLayout = microphoneLayout;
        this.tips = tips;
        this.microphonePanelView = microphonePanelView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChatRoomFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater drops the root's XML layout parameters, so whoever adds the
        // view decides its size.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChatRoomFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the return value is always the layout's root; attaching
        // to the parent happens below, and only on request.
        View root = inflater.inflate(R.layout.chat_room_fragment, parent, false);
        if (attachToParent) {
            // Throws here if attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChatRoomFragmentBinding bind(@NonNull View rootView) {
        // Each lookup searches the subtree of rootView depth-first and takes the first view with
        // that id, so an id repeated in the tree resolves to the first one found.
        ConstraintLayout toolbar = rootView.findViewById(R.id.toolbar);
        ImageView iconBack = rootView.findViewById(R.id.iconBack);
        ImageView ivAvatar = rootView.findViewById(R.id.ivAvatar);
        TextView tvNickName = rootView.findViewById(R.id.tvNickName);
        TextView tvUserName = rootView.findViewById(R.id.tvUserName);
        ImageView ivGoldenV = rootView.findViewById(R.id.ivGoldenV);
        RecyclerView rvChat = rootView.findViewById(R.id.rvChat);
        CardView cvEnd = rootView.findViewById(R.id.cvEnd);
        LinearLayout llInput = rootView.findViewById(R.id.llInput);
        ImageView ivCamera = rootView.findViewById(R.id.ivCamera);
        ImageView ivPicker = rootView.findViewById(R.id.ivPicker);
        ImageView ivAudio = rootView.findViewById(R.id.ivAudio);
        EditText commentInput = rootView.findViewById(R.id.commentInput);
        ImageView ivRemoveImage = rootView.findViewById(R.id.ivRemoveImage);
        ImageView ivSend = rootView.findViewById(R.id.ivSend);
        FrameLayout microphoneLayout = rootView.findViewById(R.id.microphoneLayout);
        TextView tips = rootView.findViewById(R.id.tips);
        MicrophonePanelView microphonePanelView = rootView.findViewById(R.id.microphonePanelView);
        // One combined check makes the binding all-or-nothing: either all eighteen fields are set
        // or none is.
        if (toolbar == null || iconBack == null || ivAvatar == null || tvNickName == null || tvUserName == null || ivGoldenV == null || rvChat == null || cvEnd == null || llInput == null || ivCamera == null || ivPicker == null || ivAudio == null || commentInput == null || ivRemoveImage == null || ivSend == null || microphoneLayout == null || tips == null || microphonePanelView == null) {
            throw new NullPointerException("Missing required view in chat_room_fragment");
        }
        // The root must be a ConstraintLayout, or this cast throws.
        return new ChatRoomFragmentBinding((ConstraintLayout) rootView, toolbar, iconBack, ivAvatar, tvNickName, tvUserName, ivGoldenV, rvChat, cvEnd, llInput, ivCamera, ivPicker, ivAudio, commentInput, ivRemoveImage, ivSend, microphoneLayout, tips, microphonePanelView);
    }
}
