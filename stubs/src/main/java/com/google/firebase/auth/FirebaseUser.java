// Stand-in for Firebase Auth (com.google.firebase.auth), which can't run here: see README.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * A signed-in user. Its uid is "provider:token" of the credential it signed in with, and its ID
 * token is "stub." + uid, which the stand-in server (stubs/server) takes as that user.
 */
public class FirebaseUser {
    private final String uid;

    FirebaseUser(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }

    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        return Tasks.forResult(new GetTokenResult("stub." + uid));
    }
}
