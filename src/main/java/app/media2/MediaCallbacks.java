package app.media2;

/**
 * Four argument-less notifications: start, stop, seek and release.
 */
public interface MediaCallbacks {
    void onRelease();

    void onSeek();

    void onStart();

    void onStop();
}
