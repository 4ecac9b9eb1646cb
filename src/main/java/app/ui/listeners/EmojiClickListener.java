/*
 * Handles a tap on a story card's reaction button by flipping the viewer's Nice reaction on or off
 * and updating the card in place. It first tells the controller the new state. It then rewrites
 * the model's own reaction, the icon and tint, the counter text, the model's reaction totals and
 * the shared emoji list. The model, holder, binding and list are captured at construction and
 * changed on every click, so each click undoes the one before.
 */
package app.ui.listeners;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.google.android.material.imageview.ShapeableImageView;

import java.util.Iterator;
import java.util.List;

import app.ui.util.ImageViewUtilsKt;
import app.model2.ReactionDomain;
import app.model2.ReactionType;
import app.ui.binding4.StoryCardBinding;
import tw.welvivel.miin.R;

public final class EmojiClickListener implements View.OnClickListener {

    public final StoryBaseModel model;

    public final AudioFeedViewHolder holder;

    public final StoryCardBinding binding;

    /**
     * Shared list of shown reactions. It gains Nice on reacting and loses the previous reaction on
     * un-reacting.
     */
    public final List emojis;

    public EmojiClickListener(StoryBaseModel storyBaseModel, AudioFeedViewHolder audioFeedViewHolder, StoryCardBinding storyCardBinding, List list) {
        this.model = storyBaseModel;
        this.holder = audioFeedViewHolder;
        this.binding = storyCardBinding;
        this.emojis = list;
    }

    @Override
    public final void onClick(View view) {
        StoryBaseModel storyBaseModel = this.model;
        AudioFeedViewHolder audioFeedViewHolder = this.holder;
        StoryCardBinding storyCardBinding = this.binding;
        List list = this.emojis;
        Intrinsics.checkNotNullParameter(storyBaseModel, "$model");
        Intrinsics.checkNotNullParameter(audioFeedViewHolder, "this$0");
        Intrinsics.checkNotNullParameter(storyCardBinding, "$this_with");
        Intrinsics.checkNotNullParameter(list, "$emojis");
        // Computed before the toggle: the reaction being added (Nice when none was set) or the one
        // being removed, parsed from the stored value.
        Reaction reaction = kotlin.text.StringsKt.isBlank(storyBaseModel.myReaction) ? Reaction.Nice : Reaction.fromValue(storyBaseModel.myReaction);
        // The flag is true when the story had no reaction, so it reports the state the click moves
        // to.
        audioFeedViewHolder.getController().onFollowChanged(storyBaseModel.storyId.getValue(), kotlin.text.StringsKt.isBlank(storyBaseModel.myReaction));
        // Toggle the "Nice" reaction locally: icon, counter, reaction list and emoji list
        storyBaseModel.myReaction = kotlin.text.StringsKt.isBlank(storyBaseModel.myReaction) ? ReactionType.Nice.name() : "";
        if (!kotlin.text.StringsKt.isBlank(storyBaseModel.myReaction)) {
            storyCardBinding.ivActionEmoji.setImageResource(R.drawable.emoji_nice_border);
            ShapeableImageView shapeableImageView = storyCardBinding.ivActionEmoji;
            Intrinsics.checkNotNullExpressionValue(shapeableImageView, "ivActionEmoji");
            ImageViewUtilsKt.setTintColor(shapeableImageView, (Integer) null);
        } else {
            storyCardBinding.ivActionEmoji.setImageResource(R.drawable.story_comment_emoji);
            ShapeableImageView shapeableImageView2 = storyCardBinding.ivActionEmoji;
            Intrinsics.checkNotNullExpressionValue(shapeableImageView2, "ivActionEmoji");
            ImageViewUtilsKt.setTintColor(shapeableImageView2, Integer.valueOf(R.color.black));
        }
        // The counter is read back from the TextView rather than the model. For example "12"
        // becomes 13 on reacting and 11 on un-reacting. Text that is not a whole number makes
        // parseLong throw.
        long count = Long.parseLong(storyCardBinding.tvEmojiCount.getText().toString()) + (!kotlin.text.StringsKt.isBlank(storyBaseModel.myReaction) ? 1 : -1);
        storyCardBinding.tvEmojiCount.setText(String.valueOf(count));
        List<ReactionDomain> currentReactions = storyBaseModel.reactions;
        // Edits go to a copy, which then replaces the model's list. A null list stays null and no
        // count is changed.
        List updatedReactions = currentReactions != null ? kotlin.collections.CollectionsKt.toMutableList(currentReactions) : null;
        ReactionDomain reactionDomain = null;
        if (updatedReactions != null) {
            Iterator iterator = updatedReactions.iterator();
            while (iterator.hasNext()) {
                ReactionDomain candidate = (ReactionDomain) iterator.next();
                // Reaction and ReactionType are different enums, so entries are matched by
                // constant name.
                if (Intrinsics.areEqual(candidate.getReaction().name(), reaction.name())) {
                    reactionDomain = candidate;
                    break;
                }
            }
        }
        if (reactionDomain == null) {
            if (updatedReactions != null) {
                // When no entry matches, a fresh Nice entry with count 1 is appended.
                updatedReactions.add(new ReactionDomain(ReactionType.Nice, 1L));
            }
        } else {
            reactionDomain.setCount(reactionDomain.getCount() + (long) (!kotlin.text.StringsKt.isBlank(storyBaseModel.myReaction) ? 1 : -1));
        }
        storyBaseModel.reactions = updatedReactions;
        if (!kotlin.text.StringsKt.isBlank(storyBaseModel.myReaction)) {
            list.add(Reaction.Nice);
        } else {
            list.remove(reaction);
        }
    }
}
