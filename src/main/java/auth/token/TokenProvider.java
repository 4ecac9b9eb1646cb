/*
 * Contract for fetching a token as a Task, and for reading, resetting or clearing it.
 */
package auth.token;

import com.google.android.gms.tasks.Task;

/**
 * Provider of access tokens.
 */
public interface TokenProvider {
    Task<String> fetchToken();

    void resetToken();

    String getToken();

    void clearToken();
}
