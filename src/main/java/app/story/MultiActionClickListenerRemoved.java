// Branches that R8 merged into MultiActionClickListener.java whose targets are not in the tree or that copy library internals, moved out of it when it was mended; left out of the build.
import composerbinding.TextItemBinding;
import stories.StoryItem;
import rk.ObjectRef;
            case 0: {
                // Follow button of the parent story
                StoryItem parentStory = (StoryItem) this.first;
                StoryViewHolder holder = (StoryViewHolder) this.second;
                View followView = (TextView) this.third;
                // Only StoryRelation.None follows. Any other relation counts as already followed
                // and unfollows.
                if (parentStory.relation == StoryRelation.None) {
                    holder.listener.follow(parentStory.id);
                    // The button turns grey at once, before the unfollow result is known.
                    followView.setBackgroundResource(R.drawable.bg_follow_grey);
                    holder.listener.unfollow(parentStory.id);
                binding.asrButton.setImageResource(holder.asrEnabled ? R.drawable.ic_asr : R.drawable.ic_asr_disable);
                } else {
                return;
    }
}
