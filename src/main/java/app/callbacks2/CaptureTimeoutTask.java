/*
 * Calls onTimeout on the session only if the token captured at construction still equals the
 * session's requestToken; a token of 3 against a current 4 does nothing.
 */
package app.callbacks2;

public final class CaptureTimeoutTask implements Runnable {
    public final long token;
    public final PostTextState session;

    public CaptureTimeoutTask(PostTextState session, long token) {
        this.session = session;
        this.token = token;
    }

    @Override
    public void run() {
        PostTextState state = this.session;
        if (this.token == state.requestToken) {
            state.onTimeout();
        }
    }
}
