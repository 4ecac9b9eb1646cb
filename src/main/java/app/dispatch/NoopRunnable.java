package app.dispatch;

public final class NoopRunnable implements Runnable {
    /**
     * Shared instance; run() does nothing beyond touching StoryView.
     */
    public static final NoopRunnable instance = new NoopRunnable();

    @Override
    public final void run() {
        // Reading the static field makes sure StoryView is initialized.
        StoryView.Defaults defaults = StoryView.DEFAULTS;
    }
}
