/*
 * When run, pushes the holder's current model media into its view model's list. The model is read
 * at run time, not when the runnable is created.
 */
package app.story;

public final class LoadStoryRunnable implements Runnable {
    public final StoryViewHolder holder;

    public LoadStoryRunnable(StoryViewHolder storyViewHolder) {
        this.holder = storyViewHolder;
    }

    @Override // java.lang.Runnable
    public final void run() {
        holder.getViewModel().submitList(holder.getModel().getMedia());
    }
}
