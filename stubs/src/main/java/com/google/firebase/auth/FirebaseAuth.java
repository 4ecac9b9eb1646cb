// Stand-in for Firebase Auth (com.google.firebase.auth), which can't run here: see README.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Keeps the signed-in user for the process; b() is the app's name for signOut(). */
public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private volatile FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        if (credential.getToken() == null || credential.getToken().isEmpty()) {
            return Tasks.forException(new IllegalArgumentException("empty credential"));
        }
        currentUser = new FirebaseUser(credential.getProvider() + ":" + credential.getToken());
        return Tasks.forResult(new AuthResult(currentUser));
    }

    public void b() {
        currentUser = null;
    }
}
