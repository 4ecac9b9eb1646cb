/*
 * A shared Runnable with no state; run only reads the CreateStoryFragment companion and does
 * nothing else.
 */
package app.post;

public final class NoOpRunnable implements Runnable {
    public static final NoOpRunnable instance = new NoOpRunnable();

    @Override // java.lang.Runnable
    public final void run() {
        CreateStoryFragment.Companion factory = CreateStoryFragment.Companion;
    }
}
